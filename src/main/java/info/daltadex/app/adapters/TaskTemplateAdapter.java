/*
 * Shows a template's fields as a RecyclerView list whose single Object list mixes LineField
 * entries with UsageDescription hint rows. getItemViewType turns each item into a local view-type
 * code, onCreateViewHolder builds the holder for that code, and onBindViewHolder casts the holder
 * and item and passes the fragment and the stored listeners into bind. The listener setters should
 * run before rows bind, because each holder receives whatever the fields hold at bind time. The
 * usage-description helpers build lists with hint rows inserted or removed and never touch the
 * adapter's current items.
 */
package info.daltadex.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.fragments.TemplateFragment;
import info.daltadex.app.helpers.UsageDescriptionProvider;
import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Template;
import info.daltadex.app.models.UsageDescription;
import info.daltadex.app.models.constants.UsageDescriptionTypes;
import info.daltadex.app.view_holders.UsageDescriptionViewHolder;
import info.daltadex.app.view_holders.fields.ActionViewHolder;
import info.daltadex.app.view_holders.fields.BarcodeFieldViewHolder;
import info.daltadex.app.view_holders.fields.BooleanFieldViewHolder;
import info.daltadex.app.view_holders.fields.DateViewHolder;
import info.daltadex.app.view_holders.fields.EmptyFieldViewHolder;
import info.daltadex.app.view_holders.fields.EnterBarcodeFieldViewHolder;
import info.daltadex.app.view_holders.fields.InputFieldViewHolder;
import info.daltadex.app.view_holders.fields.LocationViewHolder;
import info.daltadex.app.view_holders.fields.NoteViewHolder;
import info.daltadex.app.view_holders.fields.PhotoFieldViewHolder;
import info.daltadex.app.view_holders.fields.SelectViewHolder;
import info.daltadex.app.views.InfoButtonView;

import java.util.ArrayList;
import java.util.List;

public class TaskTemplateAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Adapter-local view-type codes, separate from the Template field-type constants;
     * getItemViewType translates between the two. Being constant-initialised finals, they can
     * serve as switch case labels. TEXT_FIELD and NUMBER_FIELD share one holder class, and
     * EMPTY_FIELD covers hidden fields, unknown field types and unknown item classes.
     */
    private final int NUMBER_FIELD       = 0;
    private final int TEXT_FIELD         = 1;
    private final int BOOLEAN_FIELD      = 2;
    private final int SELECT_OPTION_FIELD = 3;
    private final int PHOTO_FILE_FIELD    = 4;
    private final int NOTE_FIELD          = 5;
    private final int DATE_FIELD          = 6;
    private final int GEOLOCATION_FIELD   = 7;
    private final int ACTION_FIELD        = 8;
    private final int BARCODE_FIELD       = 9;
    private final int ENTER_BARCODE_FIELD = 10;
    private final int EMPTY_FIELD         = 11;
    private final int USAGE_DESCRIPTION   = 12;

    /**
     * Passed to every field holder except NoteViewHolder; usage-description rows get only their
     * own listener.
     */
    private TemplateFragment context;

    /**
     * Both listeners start null and are passed by reference at bind time, so rows already bound
     * see a later setter call only after they rebind.
     */
    private UsageDescriptionViewHolder.UsageDescriptionListener usageDescriptionListener;
    private InfoButtonView.InfoButtonViewListener infoButtonViewListener;

    /**
     * The inflater goes into the inherited field that onCreateViewHolder uses for every holder.
     */
    public TaskTemplateAdapter(LayoutInflater inflater, TemplateFragment context) {
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown codes fall back to an empty holder instead of failing, matching the EMPTY_FIELD
        // fallbacks in getItemViewType.
        switch (viewType) {
            case TEXT_FIELD:
            case NUMBER_FIELD: return new InputFieldViewHolder(inflater, parent);
            case BOOLEAN_FIELD: return new BooleanFieldViewHolder(inflater, parent);
            case SELECT_OPTION_FIELD: return new SelectViewHolder(inflater, parent);
            case PHOTO_FILE_FIELD: return new PhotoFieldViewHolder(inflater, parent);
            case NOTE_FIELD: return new NoteViewHolder(inflater, parent);
            case DATE_FIELD: return new DateViewHolder(inflater, parent);
            case GEOLOCATION_FIELD: return new LocationViewHolder(inflater, parent);
            case ACTION_FIELD: return new ActionViewHolder(inflater, parent);
            case BARCODE_FIELD: return new BarcodeFieldViewHolder(inflater, parent);
            case ENTER_BARCODE_FIELD: return new EnterBarcodeFieldViewHolder(inflater, parent);
            case EMPTY_FIELD: return new EmptyFieldViewHolder(inflater, parent);
            case USAGE_DESCRIPTION: return new UsageDescriptionViewHolder(inflater, parent);
            default: return new EmptyFieldViewHolder(inflater, parent);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the current item rather than read from the holder, so each
        // cast assumes the holder was created for that same code; EMPTY_FIELD reaches default and
        // binds nothing.
        Object item = items.get(position);
        switch (getItemViewType(position)) {
            case TEXT_FIELD:
            case NUMBER_FIELD: {
                ((InputFieldViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case BOOLEAN_FIELD: {
                ((BooleanFieldViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case SELECT_OPTION_FIELD: {
                ((SelectViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case PHOTO_FILE_FIELD: {
                ((PhotoFieldViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case NOTE_FIELD: {
                ((NoteViewHolder)viewHolder).bind((LineField)item, infoButtonViewListener);
                break;
            }
            case DATE_FIELD: {
                ((DateViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case GEOLOCATION_FIELD: {
                ((LocationViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case ACTION_FIELD: {
                ((ActionViewHolder)viewHolder).bind((LineField)item, context, infoButtonViewListener);
                break;
            }
            case BARCODE_FIELD: {
                ((BarcodeFieldViewHolder)viewHolder).bind((LineField)item, context, context, infoButtonViewListener);
                break;
            }
            case ENTER_BARCODE_FIELD: {
                ((EnterBarcodeFieldViewHolder)viewHolder).bind((LineField)item, context);
                break;
            }
            case USAGE_DESCRIPTION: {
                ((UsageDescriptionViewHolder)viewHolder).bind((UsageDescription)item, usageDescriptionListener);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so RecyclerView asks for no types or bindings in that
        // state.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Visibility is checked before the type, so an invisible field of any type renders as an
        // empty row.
        Object item = items.get(position);
        if(item instanceof LineField) {
            LineField f = (LineField)item;
            if(!f.isVisible()){
                return EMPTY_FIELD;
            }
            switch (f.getField_type()){
                case Template.TEXT_FIELD:          return TEXT_FIELD;
                case Template.NUMBER_FIELD:        return NUMBER_FIELD;
                case Template.BOOLEAN_FIELD:       return BOOLEAN_FIELD;
                case Template.SELECT_OPTION_FIELD: return SELECT_OPTION_FIELD;
                case Template.PHOTO_FILE_FIELD:    return PHOTO_FILE_FIELD;
                case Template.NOTE_FIELD:          return NOTE_FIELD;
                case Template.DATE_FIELD:          return DATE_FIELD;
                case Template.GEOLOCATION_FIELD:   return GEOLOCATION_FIELD;
                case Template.ACTION_FIELD:        return ACTION_FIELD;
                // A null editable flag counts as false and gives the read-only barcode row; only
                // an editable value of true gives ENTER_BARCODE_FIELD.
                case Template.BARCODE_FIELD: {
                    //скрываю BARCODE_FIELD и показываю ENTER_BARCODE_FIELD, в зависимости от editable
                    if(f.getEditable() != null && f.getEditable()){
                        return ENTER_BARCODE_FIELD;
                    }else{
                        return BARCODE_FIELD;
                    }
                }
                default:                    return EMPTY_FIELD;
            }
        } else if(item instanceof UsageDescription) {
            return USAGE_DESCRIPTION;
        } else {
            return EMPTY_FIELD;
        }
    }

    /**
     * Refreshes only the first LineField whose id matches the given line's id, then returns; with
     * no match nothing is notified.
     */
    public void updateItem(LineField line) {
        for (Object item : getItems()) {
            if (!(item instanceof LineField))
                continue;
            if(((LineField)item).getId() == line.getId()) {
                notifyItemChanged(getItems().indexOf(item));
                return;
            }
        }
    }

    public void setUsageDescriptionListener(UsageDescriptionViewHolder.UsageDescriptionListener listener){
        this.usageDescriptionListener = listener;
    }

    public void setInfoButtonViewListener(InfoButtonView.InfoButtonViewListener listener) {
        this.infoButtonViewListener = listener;
    }

    /**
     * Builds a new list without any UsageDescription entries and leaves the input unchanged; for
     * example [hint, A, B] gives [A, B].
     */
    public List<Object> removeUsageDescriptions(List<Object> filledList){
        List<Object> result = new ArrayList<>();
        for(Object o: filledList){
            if(!(o instanceof UsageDescription)){
                result.add(o);
            }
        }
        return result;
    }

    /**
     * Applies each requested description type in order. Only SHOW_FIELD_DESCRIPTION_BUTTON is
     * handled; other values are ignored. An empty type list returns the input list itself.
     */
    public List<Object> addUsageDescriptions(List<Object> filledList, List<Integer> descriptionTypes){
        // Each handled type swaps result for a fresh copy, so the input list itself comes back
        // whenever no type is SHOW_FIELD_DESCRIPTION_BUTTON.
        List<Object> result = filledList;
        for (Integer descriptionType : descriptionTypes) {
            switch (descriptionType) {
                case UsageDescriptionTypes.SHOW_FIELD_DESCRIPTION_BUTTON: {
                    result = addInfoButtonDescriptionBeforeFirstField(result);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Inserts the hint at the index of the first field that has a description, pushing that field
     * down one place: [A without description, B with one] becomes [A, hint, B]. With no such field
     * the copy comes back unchanged. A list already holding the hint gains a second one before the
     * same field, so strip old hints with removeUsageDescriptions before reapplying.
     */
    private List<Object> addInfoButtonDescriptionBeforeFirstField(List<Object> filledList){
        List<Object> result = new ArrayList<>(filledList);
        Integer firstLineFieldPositionWithDescription = getFirstLineFieldPositionWithDescription(result);
        if(firstLineFieldPositionWithDescription == null){
            return result;
        }
        result.add(firstLineFieldPositionWithDescription, UsageDescriptionProvider.getUsageDescriptionByType(UsageDescriptionTypes.SHOW_FIELD_DESCRIPTION_BUTTON));
        return result;
    }

    /**
     * Returns the index of the first LineField whose HTML description is neither null nor empty,
     * skipping other item kinds, or null when there is none, which is the absence check the caller
     * uses.
     */
    private Integer getFirstLineFieldPositionWithDescription(List<Object> filledList){
        for(int i = 0; i < filledList.size(); i++){
            Object o = filledList.get(i);
            if(o instanceof LineField){
                LineField field = (LineField)o;
                String htmlDescription = field.getHtmlDescription();
                if(htmlDescription != null && !htmlDescription.isEmpty()){
                    return i;
                }
            }
        }
        return null;
    }
}
