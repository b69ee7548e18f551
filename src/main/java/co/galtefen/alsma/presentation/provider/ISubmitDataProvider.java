/*
 * Submission contract for a screen: sends item references with deleted ids, or per-field form data
 * maps, each returning a SubmitResponse as a Single.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.response.SubmitResponse;

import java.util.List;
import java.util.Map;

import rx.Single;

public interface ISubmitDataProvider {
    Single<SubmitResponse> submit(List<? extends IItemIdentificable> itemIds, List<String> deleted_items_ids);

    Single<SubmitResponse> submitByFields(List<Map<String, IFormDataModel>> formFields);

}
