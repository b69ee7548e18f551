/*
 * Shows an anchored, modal list popup in one of three forms, each built by a private constructor
 * behind a static show overload: activity actions, calendar status actions, or the form field
 * entries of a group view. Each constructor sets a BaseAdapter that reuses row views by keeping
 * the data binding in the root view's tag, and sizes the popup from a fixed dimension. A row click
 * calls the matching listener and then dismisses. The form variant also derives a title for
 * unnamed proxied ad-space fields, and decides whether a click goes to a child form view or is
 * submitted as an activity.
 */
package co.galtefen.alsma.presentation.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import co.galtefen.R;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.ICalendarActivityStatusClickListener;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView;
import co.galtefen.alsma.presentation.model.view.type.table.FieldsFromTableElementsGenerator;
import co.galtefen.alsma.utils.ClickableHelper;
import co.galtefen.databinding.ItemCalendarActionOverflowItemBinding;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBinding;
import co.galtefen.databinding.ItemToolbarMenuOverflowBinding;

import java.util.List;

public class MenuOverflowPopup extends ListPopupWindow{

    /**
     * item is passed through untouched to onActionClick together with the chosen action, so the
     * listener knows which object the menu was opened for.
     */
    public static void show(View anchor, List<AlsmaActivity> items, Object item, IActivityClickListener clickListener) {
        new MenuOverflowPopup(anchor, items, item, clickListener).show();
    }

    public static void show(View anchor, List<AlsmaActivityParams.ParamStatus> items, ICalendarActivityStatusClickListener clickListener) {
        new MenuOverflowPopup(anchor, items, clickListener).show();
    }

    public static void show(GroupItemFormView groupItemFormView, View anchor, List<IFormFieldModel> items, IFormEventsHandler clickListener, Form form) {
        new MenuOverflowPopup(groupItemFormView, anchor, items, clickListener, form).show();
    }

    private MenuOverflowPopup(View anchor, List<AlsmaActivity> items, Object item, IActivityClickListener clickListener) {
        super(anchor.getContext());
        // A modal popup receives all touch and key input while shown, so touches outside close it
        // instead of reaching the screen below.
        setModal(true);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemMosaicMenuOverflowItemBinding binding;
                if (convertView == null) {
                    binding = ItemMosaicMenuOverflowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    // The binding is kept in the tag so that a recycled convertView can be rebound
                    // without inflating it again.
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemMosaicMenuOverflowItemBinding) convertView.getTag();
                }
                binding.setItem(items.get(position));
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
        // The width comes from a fixed dimension instead of from measuring the rows.
        setContentWidth(anchor.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_type_width));
        setAnchorView(anchor);
        setOnItemClickListener((parent, view, position, id) -> {
            // id equals position because getItemId returns the position, so items.get((int) id)
            // reads the clicked entry.
            clickListener.onActionClick(item, items.get((int) id));
            dismiss();
        });
    }

    private MenuOverflowPopup(View anchor, List<AlsmaActivityParams.ParamStatus> items, ICalendarActivityStatusClickListener clickListener) {
        super(anchor.getContext());
        setModal(true);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemCalendarActionOverflowItemBinding binding;
                if (convertView == null) {
                    binding = ItemCalendarActionOverflowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemCalendarActionOverflowItemBinding) convertView.getTag();
                }
                binding.setItem(items.get(position));
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
        setContentWidth(anchor.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_type_width));
        setAnchorView(anchor);
        setOnItemClickListener((parent, view, position, id) -> {
            // Same id-to-index mapping as in the activity variant; here the listener gets only the
            // chosen status.
            clickListener.onActionClick(items.get((int) id));
            dismiss();
        });
    }

    private MenuOverflowPopup(GroupItemFormView groupItemFormView, View anchor, List<IFormFieldModel> items, IFormEventsHandler clickListener, Form form) {
        super(anchor.getContext());
        setModal(true);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemToolbarMenuOverflowBinding binding;
                if (convertView == null) {
                    binding = ItemToolbarMenuOverflowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemToolbarMenuOverflowBinding) convertView.getTag();
                }
                // The model's own name is used when it is present. Only when it is null and the
                // model is a proxy whose real model is an ad-space field does that field's alt
                // text become the title. If such a title exists and the item has a RichTextStyle
                // that the button supports, the paragraph tags are stripped and the style is
                // applied to the button. For example, alt text "<p>Offers</p>" becomes "Offers".
                IFormFieldModel item = items.get(position);
                String title = item.getName();
                if(title == null && item instanceof FormFieldModelProxy){
                    FormFieldModel realModel = ((FormFieldModelProxy) item).getRealModel();
                    if(realModel instanceof FieldsFromTableElementsGenerator.AdSpaceFormFieldModel){
                        title = ((FieldsFromTableElementsGenerator.AdSpaceFormFieldModel) realModel).getAltText();
                    }
                    if(title != null){
                        final RichTextStyle style = item.getStyle(RichTextStyle.class).orElse(null);
                        if(style != null && style.isSupported(binding.menuButton)){
                            title = title.replace("<p>", "").replace("</p>", "");
                            style.applyStyle(binding.menuButton);
                        }
                    }
                }
                binding.setTitle(title);
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
        setContentWidth(anchor.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_type_width));
        setAnchorView(anchor);
        setOnItemClickListener((parent, view, position, id) -> {
            // The same position picks both the field and the child form view, so items and
            // getChildFormViews are expected to line up. A field that needs auth, or a position
            // past the end of the child list, always goes to submitActivityAndShowView. Otherwise
            // the child view takes the click when ClickableHelper finds a click event in its event
            // classification list.
            final IFormFieldModel model = items.get(position);
            boolean clickHandled = false;
            if (!model.needAuth() && position < groupItemFormView.getChildFormViews().size()) {
                FormView childFormView = groupItemFormView.getChildFormViews().get(position);
                List<EventModelClassification> clickEMList = childFormView.getEMClassificationList();
                if (clickEMList != null && ClickableHelper.INSTANCE.testOnClickEM(clickEMList) != null) {
                    clickHandled = true;
                    clickListener.onClick(childFormView);
                }
            }
            if(!clickHandled) {
                clickListener.submitActivityAndShowView(groupItemFormView, model, form);
            }
            // Dismisses after either path, so the popup closes whether the child handled the click
            // or the activity was submitted.
            dismiss();
        });
    }
}
