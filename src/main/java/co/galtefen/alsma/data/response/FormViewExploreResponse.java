/*
 * Explore reply whose data is a map from string keys to form data models. Its constructor passes
 * the data, ad ideas, access item, language ids and filter suggestions straight to
 * BaseMapExploreResponse. getSubType and getType report the element class and this class, so
 * generic base code can obtain concrete classes that type erasure hides.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;

import java.util.List;
import java.util.Map;

public class FormViewExploreResponse extends BaseMapExploreResponse<IFormDataModel> {

    public FormViewExploreResponse(Map<String, IFormDataModel> data,
                                   List<IAdIdea> adIdeas,
                                   ExploreAccessItem accessItem,
                                   List<Long> langs,
                                   List<FilterAutocompleteItem> filters) {
        super(data, adIdeas, accessItem, langs, filters);
    }

    @Override
    public Class<IFormDataModel> getSubType() {
        return IFormDataModel.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<IFormDataModel>> getType() {
        return FormViewExploreResponse.class;
    }
}
