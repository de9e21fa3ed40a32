/*
 * Form for an object's name, street, house and type that returns the entered values to the calling
 * activity. Every text change and every type result runs validate, which enables save only when
 * all three text fields are non-empty and a type id is set. Tapping the type label opens
 * TypesActivity, and its answer arrives in onActivityResult. Tapping save packs the values into a
 * result intent and leaves the screen.
 */
package info.daltadex.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import info.daltadex.app.R;
import info.daltadex.app.activities.TypesActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.watcher.SimpleWatcher;

public class EditObjectFragment extends AppFragment {

    public static String OBJECT_ID = "ObjectId";
    public static String OBJECT_TYPE_ID = "ObjectTypeId";
    public static String OBJECT_NAME = "ObjectName";
    public static String OBJECT_ADDRESS = "ObjectAddress";

    private EditText street;
    private EditText home;
    private EditText name;
    private TextView type;
    private Button save;
    /**
     * Null until a type comes back from the type screen, which keeps save disabled at first.
     */
    private Integer typeId;

    public static EditObjectFragment instance(Integer objectId) {
        EditObjectFragment fragment = new EditObjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(OBJECT_ID, objectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit_objects);
    }

    @Override
    protected boolean getToolbarVisibility() {
        return true;
    }

    @Override
    protected boolean getVisibilityHome() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_object, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        street = view.findViewById(R.id.street);
        home = view.findViewById(R.id.home);
        name = view.findViewById(R.id.name);
        type = view.findViewById(R.id.type_object);
        save = view.findViewById(R.id.save);
        street.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validate();
            }
        });
        home.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validate();
            }
        });
        name.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validate();
            }
        });
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current type id, which is null before the first choice.
                TypesActivity.open(getActivity(), typeId);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult();
            }
        });
        // Sets the starting state: with empty fields and no type, save starts disabled.
        validate();
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra(OBJECT_NAME, name.getText().toString());
        intent.putExtra(OBJECT_TYPE_ID, typeId);
        // Street and house are joined by one space, e.g. "Main" and "12" give "Main 12".
        intent.putExtra(OBJECT_ADDRESS, street.getText().toString() + " " + home.getText().toString());
        // The id from the arguments is sent back so the caller can tell which object was edited.
        intent.putExtra(OBJECT_ID, getArguments().getInt(OBJECT_ID));
        getActivity().setResult(Activity.RESULT_OK, intent);
        // The result is set before leaving, so the caller receives it when this screen closes.
        getActivity().onBackPressed();
    }

    private void validate() {
        boolean enable = typeId != null && !street.getText().toString().isEmpty() &&
                !home.getText().toString().isEmpty() && !name.getText().toString().isEmpty();
        save.setEnabled(enable);
        // A disabled button stays visible but is dimmed to 0.8 opacity.
        save.setAlpha(enable ? 1 : 0.8f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code of the type selection screen
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // getIntExtra returns -1 when the extra is missing; only ids of 0 or more get their
            // type name shown.
            typeId = data.getIntExtra(TypesFragment.TYPE_ID, -1);
            if (typeId > -1)
                type.setText(DatabaseHelper.getObjectTypeName(typeId));
            validate();
        }
    }

}
