/*
 * Binds a barcode row from a LineField whose value is the code and whose screen value is the
 * product name or the not-found text. The product line shows only when there is a code and a
 * screen value. It is tappable only when that text differs from the not-found string and a product
 * callback is given. The row itself is tappable only with OnActions, which then asks for a scan
 * for the field id.
 */
package info.daltadex.app.view_holders.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.views.InfoButtonView;

/**
 * Row for a barcode field: the code and, under it, the product it names or a "not found" note. A
 * tap on the row scans; a tap on a found product opens its card.
 */
public class BarcodeFieldViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView barcode;
    private TextView product;
    private InfoButtonView infoButtonView;

    public BarcodeFieldViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(ViewHelper.createView(layoutInflater, parent, R.layout.item_barcode_field));
        name = itemView.findViewById(R.id.name);
        barcode = itemView.findViewById(R.id.barcode);
        product = itemView.findViewById(R.id.product);
        infoButtonView = new InfoButtonView((ViewGroup) itemView);
    }

    public void bind(final LineField item, final OnActions onActions, final OnProductActions onProductActions,
                     InfoButtonView.InfoButtonViewListener infoButtonViewListener) {
        name.setText(item.getName());
        barcode.setText(item.getValue());
        // The hint shows only while the code is empty: "scan" when the row can scan, the empty
        // note on a read-only row.
        barcode.setHint(onActions != null ? R.string.session_barcode_scan : R.string.session_barcode_empty);

        String productName = item.getValueForScreen();
        boolean hasBarcode = item.getValue() != null && !item.getValue().isEmpty();
        // Found is judged by text: if the screen value equals the localized not-found string, as
        // for a code with no match, the line shows but takes no taps.
        boolean productFound = hasBarcode && productName != null
                && !productName.equals(ResourcesHelper.getText(R.string.product_not_found));
        product.setText(productName);
        product.setVisibility(hasBarcode && productName != null ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled row drops the handler of the item it showed before.
        product.setOnClickListener(!productFound || onProductActions == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductActions.onProductClick(item.getValue());
            }
        });
        // setOnClickListener, even with null, marks the view clickable, so clickable is set
        // afterwards to match whether a handler exists.
        product.setClickable(productFound && onProductActions != null);

        itemView.setOnClickListener(onActions == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActions.onBarcodeClick(item.getId());
            }
        });
        // Same order as for the product line: clickable is reset after the listener, or a
        // read-only row would still take touches and show feedback.
        itemView.setClickable(onActions != null);
        infoButtonView.bindShowInfoButton(item, infoButtonViewListener);
    }

    public interface OnActions {

        void onBarcodeClick(int fieldId);

    }

    public interface OnProductActions {

        void onProductClick(String barcode);

    }

}
