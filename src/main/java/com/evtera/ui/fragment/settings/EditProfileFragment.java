/*
 * Edits a copy of a PetProfile handed in as the "user_arg" argument and saves it through
 * DetailsRefresher. onCreate builds originalUser and editedUser from the argument. The dialog,
 * text and picture handlers change only editedUser and then invalidate the menu, so getMenuResId
 * offers save whenever the two differ by equals. Saving validates editedUser, runs refresh, copies
 * originalUser's breed onto the result, then adopts the result as both edited profile and baseline
 * and calls handleBackPress. handleBackPress calls the parent fragment's router when nothing
 * differs and asks for confirmation otherwise.
 */
package com.evtera.ui.fragment.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.location.StoragePermissionRequester;
import com.evtera.detail.DetailsRefresher;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.adapter.GenderListAdapter;
import com.evtera.ui.dialog.ConfirmExitDialogFragment;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.PetProfile;
import com.evtera.logging.AppLogger;
import com.evtera.logging.EmailValidator;
import com.evtera.logging.FileUtils;

import io.reactivex.functions.Consumer;

public class EditProfileFragment extends BaseFragment implements BackPressListener {

    /**
     * onActivityResult acts only on results that carry this code and passes every other request to
     * the superclass.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 101;
    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    @BindView(R.id.user_picture_iv)
    ImageView userPictureIv;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.user_age_tv)
    TextView userAgeEt;
    @BindView(R.id.user_gender_tv)
    TextView userGenderTv;
    /**
     * RequestManager, StoragePermissionRequester and DetailsRefresher are set by
     * EditProfileFragmentInjector, not by this class.
     */
    RequestManager requestManager;
    StoragePermissionRequester permissionsRequester;
    DetailsRefresher profileUpdater;
    /**
     * Baseline for the equals checks in getMenuResId and handleBackPress; it is replaced only after
     * a successful save.
     */
    private PetProfile originalUser;
    /**
     * Working copy that every edit handler changes; equals against originalUser decides the menu
     * and the back behaviour.
     */
    private PetProfile editedUser;

    public static EditProfileFragment newInstance(PetProfile user) {
        Bundle args = new Bundle();
        // The key must match the one restoreArguments reads in onCreate.
        args.putParcelable("user_arg", user);
        EditProfileFragment instance = new EditProfileFragment();
        instance.setArguments(args);
        return instance;
    }

    @OnClick(R.id.user_age_row_fl)
    void onAgeClick() {
        Resources res = getResources();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.age_picker_dialog, null);
        NumberPicker agePicker = view.findViewById(R.id.age_np);
        // The picker bounds come from integer resources, and the current age is preselected.
        agePicker.setMinValue(res.getInteger(R.integer.min_user_age));
        agePicker.setMaxValue(res.getInteger(R.integer.max_user_age));
        agePicker.setValue(editedUser.getAge());

        AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
        dialog.setView(view);
        dialog.setTitle(R.string.select_user_age_title);
        dialog.setNegativeButton(R.string.cancel, null);
        // Done writes the picker value into editedUser; cancel has no listener and leaves it
        // unchanged.
        dialog.setPositiveButton(R.string.done, (dialog1, which) -> onAgePicked(agePicker, dialog1, which));
        dialog.create().show();
    }

    private void onAgePicked(NumberPicker picker, DialogInterface dialog, int which) {
        editedUser.setAge(picker.getValue());
        // refreshViews re-renders the age label and invalidates the menu, so save can appear.
        refreshViews();
    }

    @OnClick(R.id.user_gender_row_fl)
    void onGenderClick(View v) {
        GenderListAdapter genderListAdapter = new GenderListAdapter(v.getContext());
        AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
        dialog.setTitle(R.string.select_user_gender_title);
        dialog.setAdapter(genderListAdapter, (dialog1, which) ->
                onGenderPicked(genderListAdapter, dialog1, which));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.create().show();
    }

    private void onGenderPicked(GenderListAdapter adapter, DialogInterface dialog, int which) {
        // which is the tapped row position, so the adapter's item at that index becomes the
        // gender.
        editedUser.setGender(adapter.getItem(which));
        refreshViews();
    }

    @OnTextChanged(value = R.id.user_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable name) {
        // The typed name is stored through setSpecies, the value that validateInput checks and
        // refreshViews shows; invalidating the menu re-runs the equals check in getMenuResId.
        editedUser.setSpecies(name.toString());
        requireActivity().invalidateOptionsMenu();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.user_select_picture_btn)
    void onSelectPictureClick() {
        // Each value the permission request emits goes to onPermissionResult; an error goes to
        // handleError.
        permissionsRequester.requestStoragePermission(requireActivity())
                .subscribe(this::onPermissionResult, this::handleError);
    }

    private void onPermissionResult(Boolean allowed) throws Exception {
        pickPhoto();
    }

    private void pickPhoto() {
        Intent intent =
                new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, getString(R.string.select_user_photo));
        // The picker is started from the host activity, with REQUEST_CODE_IMAGE_PICKER as its
        // request code.
        requireActivity().startActivityForResult(chooser, REQUEST_CODE_IMAGE_PICKER);
    }

    private void updatePictureView() {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_image_placeholder_large)
                .transform(new CircleCrop())
                .error(R.drawable.user_image_placeholder_large);

        // The picture path lives in the birthDate field (set in onActivityResult). An empty or
        // null path shows the placeholder directly; otherwise Glide loads it center-cropped into a
        // circle, with the same drawable as placeholder and error image.
        if (TextUtils.isEmpty(editedUser.getBirthDate())) {
            userPictureIv.setImageResource(R.drawable.user_image_placeholder_large);
        } else {
            requestManager.load(editedUser.getBirthDate())
                    .apply(requestOptions)
                    .into(userPictureIv);
        }
    }

    @SuppressLint("CheckResult")
    private void saveProfile() {
        // Invalid input shows a status message and returns before refresh is called.
        if (!validateInput()) {
            return;
        }

        // On success, doOnSuccess first overwrites the returned profile's breed with
        // originalUser's, and only then does setEditedUser adopt it; errors go to handleError.
        profileUpdater.refresh(editedUser)
                .doOnSuccess(this::resetToOriginal)
                .compose(this::passSingleToActivity)
                .subscribe(this::setEditedUser, this::handleError);
    }

    private boolean validateInput() {
        // The checks run in order and stop at the first failure, so only one message shows: blank
        // name after trimming, age 0, missing gender, empty breed, then a breed that
        // EmailValidator rejects. For example, a name of "  " with age 0 reports only the name.
        // The breed field is checked with the email messages.
        if (editedUser.getSpecies() == null || TextUtils.isEmpty(editedUser.getSpecies().trim())) {
            showStatus(R.string.empty_field_title, R.string.empty_user_name_message);
            return false;
        } else if (editedUser.getAge() == 0) {
            showStatus(R.string.empty_field_title, R.string.empty_user_age_message);
            return false;
        } else if (editedUser.getGender() == null) {
            showStatus(R.string.empty_field_title, R.string.empty_cat_gender_message);
            return false;
        } else if (TextUtils.isEmpty(editedUser.getBreed())) {
            showStatus(R.string.empty_field_title, R.string.empty_user_email_message);
            return false;
        } else if (!EmailValidator.isValid(editedUser.getBreed())) {
            showStatus(R.string.invalid_user_email_title, R.string.invalid_user_email_message);
            return false;
        }
        return true;
    }

    /**
     * Copying the saved profile into originalUser makes it the new baseline for the equals check
     * in the handleBackPress call that follows.
     */
    private void setEditedUser(PetProfile editedUser) {
        this.editedUser = editedUser;
        // set the original user data for next possible modifications
        originalUser.copyFrom(editedUser);
        handleBackPress();
    }

    private void refreshViews() {
        // An age of 0 counts as unset and clears the label. Otherwise the age is both the plural
        // count and the format argument; 3, for example, selects the form for 3 and writes 3 into
        // it.
        String age = (editedUser.getAge() == 0) ? null : getResources().getQuantityString(
                R.plurals.years_old, editedUser.getAge(), editedUser.getAge());
        userNameEt.setText(editedUser.getSpecies());
        userAgeEt.setText(age);
        if (editedUser.getGender() != null) {
            userGenderTv.setText(editedUser.getGender().getLabelRes());
        } else {
            userGenderTv.setText(null);
        }
        // getActivity returns null once the fragment is detached.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void restoreArguments(Bundle bundle) {
        PetProfile arg = bundle.getParcelable("user_arg");
        // A missing parcelable falls back to an empty PetProfile. editedUser is always a separate
        // instance filled by copyFrom, so edits do not touch the originalUser object.
        originalUser = (arg == null) ? new PetProfile() : arg;
        editedUser = new PetProfile();
        editedUser.copyFrom(originalUser);
    }

    /**
     * Runs inside doOnSuccess, before the subscriber. The declared Exception matches the RxJava
     * Consumer signature.
     */
    private void resetToOriginal(PetProfile user) throws Exception {
        user.setBreed(originalUser.getBreed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment makes the menu ask getMenuResId again.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_profile_fragment, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the picker with a non-null data URI is handled. FileUtils turns
        // the URI into a path, which is stored as birthDate; then the menu and the picture
        // refresh.
        if (requestCode == REQUEST_CODE_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = FileUtils.getFilePath(requireContext(), data.getData());
            editedUser.setBirthDate(path);
            requireActivity().invalidateOptionsMenu();
            updatePictureView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // restoreArguments dereferences the bundle, so the fragment must be created through
        // newInstance.
        restoreArguments(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Edit Profile");
        // Both views render editedUser, which onCreate has already built.
        updatePictureView();
        refreshViews();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item runs saveProfile and reports the click as handled; any other item goes to
        // the superclass.
        if (R.id.save == item.getItemId()) {
            saveProfile();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.edit_profile;
    }

    @Override
    public void handleBackPress() {
        // An unchanged profile goes through the parent fragment's router, and the parent must
        // implement RouterProvider; with no parent this throws. Pending changes open
        // ConfirmExitDialogFragment, targeted at this fragment with request code 1.
        if (originalUser.equals(editedUser)) {
            if (getParentFragment() != null) {
                ((RouterProvider) getParentFragment()).getRouter().b();
            } else {
                throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
            }
        } else {
            ConfirmExitDialogFragment dialog = new ConfirmExitDialogFragment();
            dialog.setTargetFragment(this, 1);
            dialog.show(requireFragmentManager(), dialog.getClass().getName());
        }
    }

    @Override
    public int getMenuResId() {
        // empty_menu while editedUser equals the baseline, save_menu once they differ; each edit
        // invalidates the menu so this is evaluated again.
        return originalUser.equals(editedUser) ? R.menu.empty_menu : R.menu.save_menu;
    }

}
