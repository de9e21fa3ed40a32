/*
 * Shows one product's details, looked up by barcode. instance stores the barcode in the fragment
 * arguments, and provideProductPresenter reads it back to give the presenter the barcode and a
 * ProductModelProd, so the arguments must exist before Moxy asks for the presenter. onViewCreated
 * caches the image and text views. The presenter later calls showProduct, which fills those views
 * and hides the photo or article row when there is nothing to show.
 */
package info.daltadex.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.squareup.picasso.Picasso;

import info.daltadex.app.R;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.models.File;
import info.daltadex.app.models.Product;
import info.daltadex.app.mvp.models.ProductModelProd;
import info.daltadex.app.mvp.presenters.ProductPresenter;
import info.daltadex.app.mvp.views.ProductView;

public class ProductFragment extends AppFragment implements ProductView {

    public static String BARCODE = "Barcode";

    @InjectPresenter
    public ProductPresenter presenter;

    private ImageView photo;
    private TextView barcode;
    private TextView articule;
    private TextView name;
    private TextView description;

    public static ProductFragment instance(String barcode) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(BARCODE, barcode);
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    public ProductPresenter provideProductPresenter() {
        ProductPresenter productPresenter = new ProductPresenter();
        // getArguments is null unless the fragment was made through instance, and then this line
        // throws a NullPointerException.
        productPresenter.setBarcode(getArguments().getString(BARCODE));
        productPresenter.setProductModel(new ProductModelProd());
        return productPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.view_product);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photo = view.findViewById(R.id.photo);
        barcode = view.findViewById(R.id.barcode);
        articule = view.findViewById(R.id.articule);
        name = view.findViewById(R.id.name);
        description = view.findViewById(R.id.description);
    }

    @Override
    public void showProduct(Product product) {
        // Relies on onViewCreated having already cached the views, because every field used below
        // is null before that.
        File photoFile = product.getPhoto();

        if (photoFile != null) {
            // The image address is the system property api.photo_url, or a fixed fallback base
            // when the property is unset, followed by the file's original path. fit plus
            // centerCrop scales the image to fill the ImageView.
            Picasso.with(getActivity())
                    .load(System.getProperty("api.photo_url", "https://my.service.example/") + photoFile.getOriginal())
                    .fit()
                    .centerCrop()
                    .into(photo);
        }

        // Visibility is set in both cases, so the photo view is hidden whenever the product has no
        // photo file.
        photo.setVisibility(photoFile != null ? View.VISIBLE : View.GONE);
        barcode.setText(product.getBarcode());
        articule.setText(product.getArticle());
        // The null check runs first so isEmpty is never called on null. A null or "" article gives
        // GONE, and any non-empty article, such as "A-1", stays VISIBLE.
        articule.setVisibility(product.getArticle() == null || product.getArticle().isEmpty() ? View.GONE : View.VISIBLE);
        name.setText(product.getName());
        description.setText(product.getDescription());
    }

    @Override
    protected boolean getVisibilityHome() {
        return true;
    }

    @Override
    protected boolean getToolbarVisibility() {
        return true;
    }
}
