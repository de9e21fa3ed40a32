/*
 * Shows one photo field of a LineField as a RecyclerView row. The field value is read as a local
 * file path and Picasso loads it fitted, center-cropped and with rounded corners, while the field
 * name is shown as text. A tap on the row reports the field id through OnAction.onAddPhoto. The
 * info button is bound through an InfoButtonView that leaves this row's right padding unchanged.
 * bind must run on every reuse of the holder, since it replaces the image, the text and the click
 * listener.
 */
package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.daltadex.app.R;
import info.daltadex.app.app.AppApplication;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

import java.io.File;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PhotoFieldViewHolder extends RecyclerView.ViewHolder {

    private ImageView photo;
    private TextView name;
    private InfoButtonView infoButtonView;

    public PhotoFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_photo_field));
        photo = itemView.findViewById(R.id.photo);
        name = itemView.findViewById(R.id.name);
        // The constructor runs before this setter, so it still records the padding; the false flag
        // only stops bind from changing the right padding of this row.
        infoButtonView = new InfoButtonView((ViewGroup) itemView).setRemovePaddingRightWhenButtonIsVisible(false);
    }

    public void bind(final LineField item, final OnAction onAction, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        // With a null value the ImageView is cleared, so a recycled row or a new line does not keep
        // showing the previous item's photo.
        if (item.getValue() != null) {
            // The corner radius comes from R.dimen.corner, with a margin of 0.
            Picasso.with(AppApplication.getContext())
                    .load(new File(item.getValue()))
                    .fit()
                    .centerCrop()
                    .transform(
                            new RoundedCornersTransformation(
                                    ResourcesHelper.getResources().getDimensionPixelSize(R.dimen.corner), 0
                            )
                    ).into(photo);
        } else {
            // Cancelling the pending load keeps a late result from an earlier bind from filling
            // the view that was just cleared.
            Picasso.with(AppApplication.getContext()).cancelRequest(photo);
            photo.setImageDrawable(null);
        }
        name.setText(item.getName());
        // The listener holds this bind's item, and each bind replaces it; when onAction is null, a
        // tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onAddPhoto(item.getId());
                }
            }
        });
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    public interface OnAction {

        void onAddPhoto(int fieldId);

    }

}
