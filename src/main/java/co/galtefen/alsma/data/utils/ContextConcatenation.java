/*
 * Builds a JSON array of context elements: the incoming element or array is copied, and each
 * non-null context from the given items is appended unless the income already holds an equal one.
 * merge joins the context_items arrays of several context objects into one object.
 */
package co.galtefen.alsma.data.utils;

import co.galtefen.alsma.data.model.IContextItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

public class ContextConcatenation {

    /**
     * Items flagged isWithoutContext get no special handling here: their contexts are appended
     * like any others.
     */
    public static JsonElement combineContextIgnoreWithoutContext(JsonElement income, IContextItem... toAdd){
        return combineContext(income, true, toAdd);
    }
    // if element.isWithoutContext == true -> new JsonArray (Empty)
    public static JsonElement combineContext(JsonElement income, IContextItem... toAdd){
        return combineContext(income, false, toAdd);
    }

    private static JsonElement combineContext(JsonElement income, boolean ignoreIsWithoutContext, IContextItem... toAdd){
        // income (single element or array) is copied, then every non-null context
        // not already contained in income is appended
        if (toAdd == null) return income;

        // if some element in need to be excluded -> ignore incoming args anyway
        if (!ignoreIsWithoutContext) {
            for (IContextItem item : toAdd) {
                if (item != null && item.isWithoutContext()) {
                    return new JsonArray();
                }
            }
        }
        JsonArray combined = new JsonArray();
        // A null income starts an empty array, and a non-array income, such as a single object,
        // becomes the array's first element.
        if(income != null){
            if(income.isJsonArray()) {
                combined.addAll(income.getAsJsonArray());
            } else {
                combined = new JsonArray();
                combined.add(income);
            }
        }

        boolean foundEqual;
        for (IContextItem item : toAdd) {
            if (item == null) continue;
            if (!ignoreIsWithoutContext && item.isWithoutContext())
                continue;

            JsonElement context = item.getContext();
            if (context == null || context.isJsonNull())
                continue;

            // Duplicates are checked only against income, not against contexts appended earlier in
            // this loop, so two items with equal contexts are both appended.
            if (income != null && income.isJsonArray()) {
                foundEqual = false;
                for (JsonElement currentElement : income.getAsJsonArray()) {
                    if (currentElement.equals(context)) {
                        foundEqual = true;
                        break;
                    }
                }
            } else {
                foundEqual = income != null && income.equals(context);
            }

            if (!foundEqual) {
                combined.add(context);
            }
        }

        return combined;
    }

    /**
     * An empty array gives null, and a single element is returned as it is. Otherwise each element
     * is read as a JSON object and its context_items are appended in order. For example, objects
     * holding [a] and [b, c] merge into one object whose context_items is [a, b, c]. Objects
     * without that key add nothing.
     */
    public static JsonElement merge(JsonArray interestItems) {
        if(interestItems.size() == 0) return null;
        if(interestItems.size() == 1 ) return interestItems.get(0);
        JsonObject object = new JsonObject();
        JsonArray addedItems = new JsonArray();
        object.add("context_items", addedItems);
        for(int step = 0; step<interestItems.size(); step++){
            JsonArray contextItems = interestItems.get(step).getAsJsonObject().getAsJsonArray("context_items");
            if(contextItems != null)
                addedItems.addAll(contextItems);

        }
        return object;
    }

}
