/*
 * Writes an address entry as a JSON object with a "name" array and an "id" field, emitting
 * explicit JSON nulls for missing values instead of dropping the keys. Each element of the array
 * is one language variant, written by the private helper as an object with "value" and "lang_id".
 */
package co.galtefen.alsma.data.serializer;

import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AddressEntryTypeAdapter extends TypeAdapter<AddressByCoordinatesResponse.AddressEntry> {

    @Override
    public void write(JsonWriter out, AddressByCoordinatesResponse.AddressEntry value)
            throws IOException {
        out.getSerializeNulls();
        // With serialize-nulls on, a null list or id after out.name() is written as "key": null;
        // otherwise the JsonWriter would drop the key entirely. The setting stays on the writer
        // after this call.
        out.setSerializeNulls(true);
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("name");
        if (value.getEntries() == null) {
            out.nullValue();
        } else {
            out.beginArray();
            for (AddressByCoordinatesResponse.MultiLingualAddressEntry entry : value.getEntries()) {
                writeMultiLingualAddressEntry(out, entry);
            }
            out.endArray();
        }
        out.name("id");
        if (value.getId() == null) {
            out.nullValue();
        } else {
            out.value(value.getId());
        }
        out.endObject();
    }

    /**
     * Writes one language variant as {"value": name, "lang_id": languageId}, with both fields
     * written through JsonWriter.value().
     */
    private void writeMultiLingualAddressEntry(JsonWriter out,
                                               AddressByCoordinatesResponse.MultiLingualAddressEntry entry) throws IOException {
        out.beginObject();
        out.name("value").value(entry.getName());
        out.name("lang_id").value(entry.getLanguageId());
        out.endObject();
    }

    @Override
    public AddressByCoordinatesResponse.AddressEntry read(JsonReader in) throws IOException {
        return null;
    }
}
