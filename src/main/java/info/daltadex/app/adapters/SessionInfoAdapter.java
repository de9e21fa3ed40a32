/*
 * Renders LineField entries as rows whose layout follows each field's field_type string.
 * getItemViewType maps that string to a local code, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder binds it with the info-button listener and, for barcode fields, the product
 * callbacks. Hidden fields and unknown types become empty rows. Set both listeners before
 * setItems, because binding reads them when it runs.
 */
package info.daltadex.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Template;
import info.daltadex.app.view_holders.fields.ActionViewHolder;
import info.daltadex.app.view_holders.fields.BarcodeFieldViewHolder;
import info.daltadex.app.view_holders.fields.BooleanFieldViewHolder;
import info.daltadex.app.view_holders.fields.DateViewHolder;
import info.daltadex.app.view_holders.fields.DisableEnterViewHolder;
import info.daltadex.app.view_holders.fields.DisablePhotoFieldViewHolder;
import info.daltadex.app.view_holders.fields.EmptyFieldViewHolder;
import info.daltadex.app.view_holders.fields.LocationViewHolder;
import info.daltadex.app.view_holders.fields.NoteViewHolder;
import info.daltadex.app.view_holders.fields.SelectViewHolder;
import info.daltadex.app.views.InfoButtonView;

import java.util.List;

public class SessionInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Local view-type codes; they only need to be distinct and to match across the three switches,
     * and they are unrelated to Template's string constants.
     */
    final private int NUMBER_FIELD = 0;
    final private int TEXT_FIELD = 1;
    final private int BOOLEAN_FIELD = 2;
    final private int SELECT_OPTION_FIELD = 3;
    final private int PHOTO_FILE_FIELD = 4;
    final private int NOTE_FIELD = 5;
    final private int DATE_FIELD = 6;
    final private int GEOLOCATION_FIELD = 7;
    final private int ACTION_FIELD = 8;
    final private int BARCODE_FIELD = 9;
    final private int EMPTY_FIELD = 10;

    private List<LineField> items;
    private InfoButtonView.InfoButtonViewListener infoButtonViewListener;
    private BarcodeFieldViewHolder.OnProductActions onProductActions;
    /**
     * The caller supplies this inflater, unlike the other adapters, which get one from ViewHelper.
     */
    private LayoutInflater inflater;

    public SessionInfoAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setOnProductActions(BarcodeFieldViewHolder.OnProductActions onProductActions) {
        this.onProductActions = onProductActions;
    }

    public void setInfoButtonViewListener(InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        this.infoButtonViewListener = infoButtonViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Number and text fields share one holder type.
            case NUMBER_FIELD:
            case TEXT_FIELD:
                return new DisableEnterViewHolder(inflater, parent);
            case BOOLEAN_FIELD:
                return new BooleanFieldViewHolder(inflater, parent);
            case SELECT_OPTION_FIELD:
                return new SelectViewHolder(inflater, parent);
            case PHOTO_FILE_FIELD:
                return new DisablePhotoFieldViewHolder(inflater, parent);
            case NOTE_FIELD:
                return new NoteViewHolder(inflater, parent);
            case DATE_FIELD:
                return new DateViewHolder(inflater, parent);
            case GEOLOCATION_FIELD:
                return new LocationViewHolder(inflater, parent);
            case ACTION_FIELD:
                return new ActionViewHolder(inflater, parent);
            case BARCODE_FIELD:
                return new BarcodeFieldViewHolder(inflater, parent);
            // EMPTY_FIELD and any other code build an EmptyFieldViewHolder.
            default:
                return new EmptyFieldViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LineField field = items.get(position);
        // The type is worked out again from the current field, so a field's visibility and
        // field_type must not change between creating and binding its row unless setItems
        // refreshes the list. EMPTY_FIELD has no case because empty rows get no bind call.
        switch (getItemViewType(position)) {
            case NUMBER_FIELD:
            case TEXT_FIELD:
                ((DisableEnterViewHolder) holder).bind(field, infoButtonViewListener);
                break;
            case SELECT_OPTION_FIELD:
                ((SelectViewHolder) holder).bind(field, null, infoButtonViewListener);
                break;
            case NOTE_FIELD:
                ((NoteViewHolder) holder).bind(field, infoButtonViewListener);
                break;
            case BOOLEAN_FIELD:
                ((BooleanFieldViewHolder) holder).bind(field, infoButtonViewListener);
                break;
            case PHOTO_FILE_FIELD:
                ((DisablePhotoFieldViewHolder) holder).bind(field, infoButtonViewListener);
                break;
            case ACTION_FIELD:
                ((ActionViewHolder) holder).bind(field, infoButtonViewListener);
                break;
            case BARCODE_FIELD:
                ((BarcodeFieldViewHolder) holder).bind(field, null, onProductActions, infoButtonViewListener);
                break;
            case GEOLOCATION_FIELD:
                ((LocationViewHolder) holder).bind(field, null, infoButtonViewListener);
                break;
            case DATE_FIELD:
                ((DateViewHolder) holder).bind(field, null, infoButtonViewListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        final LineField field = items.get(position);
        final String field_type = field.getField_type();
        // Hidden fields skip the switch and become empty rows whatever their type, so a null
        // field_type is harmless only on a hidden field. A visible field with a null type throws
        // NullPointerException, as any switch on a null String does.
        if (field.isVisible()) {
            switch (field_type) {
                case Template.NUMBER_FIELD:
                    return NUMBER_FIELD;
                case Template.TEXT_FIELD:
                    return TEXT_FIELD;
                case Template.BOOLEAN_FIELD:
                    return BOOLEAN_FIELD;
                case Template.SELECT_OPTION_FIELD:
                    return SELECT_OPTION_FIELD;
                case Template.PHOTO_FILE_FIELD:
                    return PHOTO_FILE_FIELD;
                case Template.NOTE_FIELD:
                    return NOTE_FIELD;
                case Template.DATE_FIELD:
                    return DATE_FIELD;
                case Template.ACTION_FIELD:
                    return ACTION_FIELD;
                case Template.GEOLOCATION_FIELD:
                    return GEOLOCATION_FIELD;
                case Template.BARCODE_FIELD:
                    return BARCODE_FIELD;
            }
        }
        // Example: a visible field whose field_type equals Template.DATE_FIELD returns 6 and gets
        // a DateViewHolder, while a visible field with a type string that matches no case returns
        // 10 and gets an empty row.
        return EMPTY_FIELD;
    }

    /**
     * Keeps the caller's list and redraws every row.
     */
    public void setItems(List<LineField> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
