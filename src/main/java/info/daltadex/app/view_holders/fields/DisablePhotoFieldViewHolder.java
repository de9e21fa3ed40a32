package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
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

/**
 * Read-only row for a photo field of a saved line: the photo file taken for it and the field name;
 * taps do nothing.
 */
public class DisablePhotoFieldViewHolder extends RecyclerView.ViewHolder {

    private ImageView photo;
    private TextView name;
    private InfoButtonView infoButtonView;

    public DisablePhotoFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_disable_photo_field));
        photo = itemView.findViewById(R.id.photo);
        name = itemView.findViewById(R.id.name);
        // Unlike the other field rows, this one keeps its right padding while the info button
        // shows.
        infoButtonView = new InfoButtonView((ViewGroup) itemView).setRemovePaddingRightWhenButtonIsVisible(false);
    }

    /**
     * Cancelling comes first: a slower load started for the row's earlier item would otherwise
     * land in this one.
     */
    public void bind(final LineField item, InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        // A recycled row is cleared first; without a photo only the placeholder background shows.
        Picasso.with(AppApplication.getContext()).cancelRequest(photo);
        photo.setImageDrawable(null);
        // fit() waits until the photo view has its size; the result is cropped to fill it, with
        // rounded corners and no margin.
        if (item.getValue() != null && !item.getValue().isEmpty()) {
            // The value is the local file path the photo was saved to.
            Picasso.with(AppApplication.getContext())
                    .load(new File(item.getValue()))
                    .fit()
                    .centerCrop()
                    .transform(
                            new RoundedCornersTransformation(
                                    ResourcesHelper.getResources().getDimensionPixelSize(R.dimen.corner), 0
                            )
                    ).into(photo);
        }
        name.setText(item.getName());
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

}
