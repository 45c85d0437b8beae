/*
 * Shows one cat in one of three modes, and the mode is kept in the fragment arguments. View mode
 * is read-only and offers an edit menu item. Add and edit modes enable the controls and show a
 * save item once there are changes, and edit mode also shows a remove button. The cat passed in is
 * kept as originalCat, while the working copy editedCat takes every picker, text and photo change.
 * onPause writes that copy into the arguments so that restoreState can use it again. Saving
 * validates editedCat and runs the add or edit use case. On completion the edits are copied into
 * originalCat, and when the request is disposed onCatSaved runs.
 */
package com.evtera.ui.fragment.settings.cats;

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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.location.StoragePermissionRequester;
import com.evtera.usecase.sync.SaveItemUseCase;
import com.evtera.usecase.sync.SyncItemUseCase;
import com.evtera.usecase.sync.SyncItemWithRealmUseCase;
import com.evtera.logging.AppLogger;
import com.evtera.logging.FileUtils;
import com.evtera.exception.http.AdvancedHttpException;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.adapter.cat.GenderAdapter;
import com.evtera.ui.dialog.ConfirmExitDialogFragment;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.Cat;

import io.reactivex.functions.Consumer;
import io.reactivex.CompletableTransformer;

import java.util.List;
import java.util.Objects;

public class CatFragment extends BaseFragment implements BackPressListener {
    /**
     * ARG_CAT holds the cat given to newInstance. ARG_EDITED_CAT holds the unsaved working copy
     * that onPause writes.
     */
    private static final String ARG_MODE = "mode_arg";
    private static final String ARG_CAT = "cat_arg";
    private static final String ARG_EDITED_CAT = "edited_cat_arg";

    /**
     * Mode values are stored under ARG_MODE and compared with equals. getMode falls back to
     * MODE_VIEW when no mode is set.
     */
    public static final String MODE_VIEW = "view_mode";
    public static final String MODE_ADD = "add_mode";
    public static final String MODE_EDIT = "edit_mode";

    /**
     * Matched in onActivityResult. The chooser is started through the activity, so the result goes
     * to the activity's onActivityResult first.
     */
    private static final int SELECT_PHOTO_REQUEST_CODE = 101;

    private final AppLogger screenTracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    StoragePermissionRequester photoStore;

    /**
     * Used by saveCat in add mode.
     */
    SyncItemUseCase catAdder;

    /**
     * Used by saveCat in edit mode.
     */
    SyncItemWithRealmUseCase catEditor;

    /**
     * Used by removeCat on originalCat.
     */
    SaveItemUseCase catRemover;

    RequestManager glideRequests;

    @BindView(R.id.cat_picture_iv)
    ImageView catPictureIv;

    @BindView(R.id.cat_name_et)
    EditText catNameEt;

    @BindView(R.id.cat_breed_tv)
    TextView catBreedTv;

    @BindView(R.id.cat_weight_tv)
    TextView catWeightTv;

    @BindView(R.id.cat_age_tv)
    TextView catAgeTv;

    @BindView(R.id.cat_gender_tv)
    TextView catGenderTv;

    @BindView(R.id.cat_remove_btn_container)
    View catRemoveContainer;

    /**
     * Shown only while isEdit is true in setupEditMode, and GONE otherwise.
     */
    @BindViews({R.id.cat_breed_indicator, R.id.cat_age_indicator, R.id.cat_gender_indicator, R.id.cat_weight_indicator, R.id.cat_select_picture_btn})
    List<View> editModeIndicators;

    @BindViews({R.id.cat_name_et, R.id.cat_breed_row_fl, R.id.cat_age_row_fl, R.id.cat_gender_row_fl, R.id.cat_weight_row_fl})
    List<View> editModeControls;

    /**
     * originalCat is the last saved state and editedCat is the working copy. getMenuResId and
     * handleBackPress decide by comparing the two.
     */
    private Cat originalCat;
    private Cat editedCat;

    /**
     * cat may be null, as in add mode. restoreState then starts from a new empty Cat.
     */
    public static CatFragment newInstance(String mode, Cat cat) {
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        args.putParcelable(ARG_CAT, cat);
        CatFragment fragment = new CatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The unused index only matches the (view, index) shape of the lambdas passed to
     * ButterKnife.apply.
     */
    private static void setViewVisibility(@SuppressWarnings("SameParameterValue") int visibility, View v, @SuppressWarnings("unused") int index) {
        v.setVisibility(visibility);
    }

    /**
     * Sets clickable as well as enabled, so the row containers stop taking clicks in view mode.
     */
    private static void setViewEnabled(boolean enabled, View v, @SuppressWarnings("unused") int index) {
        v.setEnabled(enabled);
        v.setClickable(enabled);
    }

    /**
     * Runs after a successful add or edit. originalCat takes the saved values, editedCat is reset
     * from it, and then handleBackPress re-evaluates the two copies.
     */
    private void bindCompletable(Cat cat) {
        originalCat.copyFrom(cat);
        editedCat.copyFrom(originalCat);
        handleBackPress();
    }

    /**
     * isEdit drives the indicators and controls, but the remove button follows the stored mode.
     * Add mode therefore has editable controls and no remove button. invalidateOptionsMenu makes
     * getMenuResId pick the menu for the new state.
     */
    private void setupEditMode(Activity activity, boolean isEdit) {
        screenTracker.sendToRemote(activity, "Screen - Cat - setup edit");
        setupActionBar();
        activity.invalidateOptionsMenu();

        int catRemoveContainerVisibility = MODE_EDIT.equals(getMode()) ? View.VISIBLE : View.GONE;
        catRemoveContainer.setVisibility(catRemoveContainerVisibility);

        int editModeIndicatorVisibility = isEdit ? View.VISIBLE : View.GONE;
        ButterKnife.apply(editModeIndicators, (v, index) -> setViewVisibility(editModeIndicatorVisibility, v, index));

        ButterKnife.apply(editModeControls, (v, index) -> setViewEnabled(isEdit, v, index));
    }

    /**
     * A cat with no id and every field unset counts as nothing to lose, so handleBackPress leaves
     * without asking. One example is opening add_cat and going back at once. An age or weight of 0
     * means unset.
     */
    private boolean isEmptyCat() {
        return TextUtils.isEmpty(editedCat.getId())
                && editedCat.getName().isEmpty()
                && editedCat.getBreedName().isEmpty()
                && (editedCat.getPictureUrl() == null || editedCat.getPictureUrl().isEmpty())
                && editedCat.getAge() == 0
                && editedCat.getGender() == null
                && editedCat.getWeight() == 0;
    }

    @SuppressLint("CheckResult")
    private void removeCat() {
        // On completion goBack runs. Errors go to showError, which offers the feeder dialog for
        // AdvancedHttpException.
        catRemover.saveItem(originalCat)
                .compose(this::passCompletableToActivity)
                .subscribe(() -> goBack(), e -> showError(e));
    }

    /**
     * Only an AdvancedHttpException gets the custom dialog, and only while a context exists. Every
     * other error goes to handleError.
     */
    private void showError(Throwable throwable) {
        if (throwable instanceof AdvancedHttpException) {
            AdvancedHttpException e = (AdvancedHttpException) throwable;
            if (getContext() != null) {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle(e.getErrorTitle())
                        .setMessage(e.getErrorDescription())
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.go_to_feeder_from_cat, this::onGoToFeederClick)
                        .create();

                showDialog(e.getErrorTitle(), e.getErrorDescription(), dialog);
            }
        } else {
            handleError(throwable);
        }
    }

    /**
     * Fields are checked in a fixed order and only the first missing one is reported. For example,
     * a cat with a name and breed but age 0 gets the age message even if its gender is also unset.
     * The name is trimmed first, so a name of only spaces counts as empty.
     */
    private boolean validateCat() {
        int titleResId = R.string.empty_field_title;
        int messageResId;

        if (TextUtils.isEmpty(editedCat.getName().trim())) {
            messageResId = R.string.empty_cat_name_message;
        } else if (TextUtils.isEmpty(editedCat.getBreedName())) {
            messageResId = R.string.empty_cat_breed_message;
        } else if (editedCat.getAge() == 0) {
            messageResId = R.string.empty_cat_age_message;
        } else if (editedCat.getGender() == null) {
            messageResId = R.string.empty_cat_gender_message;
        } else if (editedCat.getWeight() == 0) {
            messageResId = R.string.empty_cat_weight_message;
        } else {
            return true;
        }

        showStatus(titleResId, messageResId);
        return false;
    }

    private void onGoToFeederClick(DialogInterface dialog, int which) {
        // Passes the device id of originalCat, the saved state, with the "connecting" key.
        if (getActivityRouter() != null) {
            getActivityRouter().a("connecting", originalCat.getDeviceId());
        }
    }

    private void goBack() {
        // The parent fragment must implement RouterProvider, or the cast throws
        // ClassCastException.
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter().b();
        }
    }

    private void pickPhoto() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.select_cat_photo));

        //noinspection ConstantConditions
        requireActivity().startActivityForResult(chooser, SELECT_PHOTO_REQUEST_CODE);
    }

    /**
     * Drops unsaved edits by copying originalCat into editedCat, then rebinds the views and
     * picture. MODE_VIEW is written before setupEditMode, so the title, the menu and the remove
     * button all see view mode.
     */
    private void setupViewMode(Activity activity) {
        screenTracker.sendToRemote(activity, "Screen - Cat - setup view");

        editedCat.copyFrom(originalCat);

        bindCatData(activity);
        loadPicture();
        getArguments().putString(ARG_MODE, MODE_VIEW);
        setupEditMode(activity, false);
    }

    /**
     * An age or weight of 0 shows empty text instead of a number. For age 3, the plural years_old
     * is resolved with quantity 3 and format argument 3.
     */
    private void bindCatData(Activity activity) {
        String ageLabel = editedCat.getAge() == 0
                ? null
                : getResources().getQuantityString(R.plurals.years_old, editedCat.getAge(), editedCat.getAge());

        String weightLabel = editedCat.getWeight() == 0
                ? null
                : getString(R.string.weight_kg_format, editedCat.getWeight());

        catNameEt.setText(editedCat.getName());
        catBreedTv.setText(editedCat.getBreedName());
        catAgeTv.setText(ageLabel);

        if (editedCat.getGender() != null) {
            catGenderTv.setText(editedCat.getGender().getLabelResId());
        } else {
            catGenderTv.setText(null);
        }

        catWeightTv.setText(weightLabel);

        // The menu depends on whether editedCat differs from originalCat, so it is rebuilt after
        // each bind.
        activity.invalidateOptionsMenu();
    }

    private void loadPicture() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cat_placeholder)
                .transform(new CircleCrop())
                .error(R.drawable.cat_placeholder);

        // A null or empty URL sets the placeholder directly without Glide. Otherwise Glide loads
        // the URL with a circle crop and shows the placeholder while loading and on error. After a
        // gallery pick the URL is a local file path.
        if (TextUtils.isEmpty(editedCat.getPictureUrl())) {
            catPictureIv.setImageResource(R.drawable.cat_placeholder);

        } else glideRequests
                .load(editedCat.getPictureUrl())
                .apply(options)
                .into(catPictureIv);
    }

    private String getMode() {
        // The arguments must be non-null, which holds for fragments made by newInstance.
        return getArguments().getString(ARG_MODE, MODE_VIEW);
    }

    @SuppressLint("CheckResult")
    private void saveCat(Activity activity) {
        // Only add and edit modes send anything. The subscription is not kept.
        io.reactivex.Completable request;
        io.reactivex.functions.Action completeHandler;
        Consumer<Throwable> errorHandler;

        // doOnDispose ties onCatSaved to disposal of the request, while the complete handler
        // copies the saved values through bindCompletable.
        if (MODE_ADD.equals(getMode())) {
            request = catAdder.syncItem(editedCat)
                    .compose(this::passCompletableToActivity)
                    .doOnDispose(() -> onAddFinished(activity));
            completeHandler = this::onAddCompleted;
            errorHandler = e -> handleError(e);
        } else if (MODE_EDIT.equals(getMode())) {
            request = catEditor.syncItem(editedCat)
                    .compose(this::passCompletableToActivity)
                    .doOnDispose(() -> onEditFinished(activity));
            completeHandler = this::onEditCompleted;
            errorHandler = e -> handleError(e);
        } else {
            return;
        }

        request.subscribe(completeHandler, errorHandler);
    }

    /**
     * When the cat has an id and the mode is add or edit, the fragment switches to view mode.
     * Otherwise the parent router's b is called: for a new cat with no id, or when already in view
     * mode. For example, back in view mode with no changes reaches the parent router.
     */
    private void onCatSaved(Activity activity) {
        if (!TextUtils.isEmpty(originalCat.getId()) && !MODE_VIEW.equals(getMode())) {
            setupViewMode(activity);
        } else {
            //noinspection ConstantConditions
            if (getParentFragment() != null) {
                ((RouterProvider) getParentFragment()).getRouter().b();
            }
        }
    }

    private void onAddFinished(Activity activity) throws Exception {
        onCatSaved(activity);
    }

    private void onEditFinished(Activity activity) throws Exception {
        onCatSaved(activity);
    }

    private void onAddCompleted() throws Exception {
        bindCompletable(editedCat);
    }

    private void onEditCompleted() throws Exception {
        bindCompletable(editedCat);
    }

    /**
     * The arguments come from newInstance. A working copy saved by an earlier onPause wins, so
     * edits survive recreation. Without one, editedCat starts as a copy of originalCat.
     */
    private void restoreState(Bundle bundle) {
        Cat catArg = bundle.getParcelable(ARG_CAT);
        originalCat = catArg == null ? new Cat() : catArg;
        editedCat = bundle.getParcelable(ARG_EDITED_CAT);

        if (editedCat == null) {
            editedCat = new Cat();
            editedCat.copyFrom(originalCat);
        }
    }

    @Override
    public void onResume() {
        // Rebinds from editedCat on every resume, so restored edits and picked values show. The
        // mode is read from the arguments, so a switch to edit made earlier is kept.
        super.onResume();
        //noinspection ConstantConditions
        bindCatData(requireActivity());
        loadPicture();
        setupEditMode(requireActivity(), !MODE_VIEW.equals(getMode()));
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();

        Objects.requireNonNull(getArguments());
        // The copy goes into the arguments bundle rather than the saved-instance state, and
        // onCreate reads it back from there.
        getArguments().putParcelable(ARG_EDITED_CAT, editedCat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_cat_fragment, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picture changes only for this request code, an OK result and a non-null URI. The URI
        // is turned into a file path, which becomes the cat's picture URL.
        if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {

            String filePath = FileUtils.getFilePath(requireContext(), data.getData());
            editedCat.setPictureUrl(filePath);

            loadPicture();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires non-null arguments, as set by newInstance.
        restoreState(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //noinspection ConstantConditions
        screenTracker.sendToRemote(view.getContext(), "Screen - Cat - " + getMode());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true even when validation fails, so the item is always consumed.
        if (item.getItemId() == R.id.save) {
            if (validateCat()) {
                //noinspection ConstantConditions
                saveCat(requireActivity());
            }

            return true;

        } else if (item.getItemId() == R.id.edit_cat) {
            // Stores MODE_EDIT first, so later getMode calls for the remove button, title and menu
            // see edit mode.
            getArguments().putString(ARG_MODE, MODE_EDIT);
            //noinspection ConstantConditions
            setupEditMode(requireActivity(), true);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getTitleResId() {
        // View mode returns 0. In that mode setupActionBar sets originalCat's name as the title.
        switch (getMode()) {
            case MODE_ADD:
                return R.string.new_cat_screen_title;

            case MODE_EDIT:
                return R.string.edit_cat_screen_title;

            default:
                return 0;
        }
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();

        if (!MODE_EDIT.equals(getMode()) && !MODE_ADD.equals(getMode())) {
            //noinspection ConstantConditions
            android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) requireActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(originalCat.getName());
            }
        }
    }

    /**
     * Public entry to onCatSaved.
     */
    public void onReady(Activity activity) {
        onCatSaved(activity);
    }

    @Override
    public void handleBackPress() {
        // No changes, or an empty new cat, goes to onCatSaved directly. Otherwise a
        // ConfirmExitDialogFragment is shown with this fragment as its target.
        if (originalCat.equals(editedCat) || isEmptyCat()) {
            //noinspection ConstantConditions
            onCatSaved(requireActivity());
        } else {
            ConfirmExitDialogFragment dialogFragment = new ConfirmExitDialogFragment();
            dialogFragment.setTargetFragment(this, 0);
            //noinspection ConstantConditions
            dialogFragment.show(requireFragmentManager(), dialogFragment.getClass().getName());
        }
    }

    @Override
    public int getMenuResId() {
        // View mode gives the edit menu. Add or edit with no changes gives an empty menu, and any
        // change gives the save menu. For example, typing in the name field in edit mode calls
        // invalidateOptionsMenu, and the save item appears.
        return MODE_VIEW.equals(getMode())
                ? R.menu.edit_cat_menu
                : originalCat.equals(editedCat)
                ? R.menu.empty_menu
                : R.menu.save_menu;
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.cat_select_picture_btn)
    void onSelectPictureClick() {
        //noinspection ConstantConditions
        photoStore.requestStoragePermission(requireActivity())
                .subscribe(this::onPhotoPermissionResult, this::handleError);
    }

    private void onPhotoPermissionResult(Boolean isPermissionGranted) throws Exception {
        pickPhoto();
    }

    @OnClick(R.id.cat_remove_btn)
    void onDeleteCatClick(View view) {
        // The cat is removed only through the positive button.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.remove_cat_dialog_title)
                .setMessage(R.string.remove_cat_dialog_message)
                .setPositiveButton(R.string.remove_label, this::onRemoveConfirmed)
                .setNegativeButton(R.string.cancel, null);
        dialogBuilder.create().show();
    }

    private void onRemoveConfirmed(DialogInterface dialogInterface, int which) {
        removeCat();
    }

    @OnClick(R.id.cat_age_row_fl)
    void onAgeClick() {
        Resources resources = getResources();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.age_picker_dialog, null);

        // The range comes from resources. An unset age of 0 starts the picker at the minimum, and
        // the value is stored only on Done.
        int defaultAge = resources.getInteger(R.integer.min_cat_age);
        int currentAge = editedCat.getAge();

        NumberPicker picker = view.findViewById(R.id.age_np);
        picker.setMinValue(resources.getInteger(R.integer.min_cat_age));
        picker.setMaxValue(resources.getInteger(R.integer.max_cat_age));
        picker.setValue(currentAge == 0 ? defaultAge : currentAge);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        dialogBuilder.setView(view);
        dialogBuilder.setTitle(R.string.select_cat_age_title);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.done, (dialogInterface, which) -> onAgePicked(picker, dialogInterface, which));
        dialogBuilder.create().show();
    }

    @OnClick(R.id.cat_gender_row_fl)
    void onGenderClick(View view) {
        GenderAdapter adapter = new GenderAdapter(view.getContext());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        dialogBuilder.setTitle(R.string.choose_cat_gender_title);
        dialogBuilder.setAdapter(adapter, (dialogInterface, which) -> onGenderPicked(adapter, dialogInterface, which));
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.create().show();
    }

    @OnClick(R.id.cat_weight_row_fl)
    void onWeightClick() {
        Resources resources = getResources();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.weight_picker_dialog, null);

        // Works like onAgeClick: an unset weight of 0 starts at the minimum, and the value is
        // stored only on Done.
        int defaultWeight = resources.getInteger(R.integer.min_cat_weight);
        int currentWeight = editedCat.getWeight();

        NumberPicker picker = view.findViewById(R.id.weight_np);
        picker.setMinValue(resources.getInteger(R.integer.min_cat_weight));
        picker.setMaxValue(resources.getInteger(R.integer.max_cat_weight));
        picker.setValue(currentWeight == 0 ? defaultWeight : currentWeight);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        dialogBuilder.setView(view);
        dialogBuilder.setTitle(R.string.select_cat_weight_title);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.done, (dialogInterface, which) -> onWeightPicked(picker, dialogInterface, which));
        dialogBuilder.create().show();
    }

    /**
     * Rebinds so the age label shows the new value and the menu refreshes.
     */
    private void onAgePicked(NumberPicker picker, DialogInterface dialogInterface, int which) {
        editedCat.setAge(picker.getValue());
        //noinspection ConstantConditions
        bindCatData(requireActivity());
    }

    /**
     * Rebinds so the weight label shows the new value and the menu refreshes.
     */
    private void onWeightPicked(NumberPicker picker, DialogInterface dialogInterface, int which) {
        editedCat.setWeight(picker.getValue());
        //noinspection ConstantConditions
        bindCatData(requireActivity());
    }

    @OnClick(R.id.cat_breed_row_fl)
    void onBreedClick() {
        // Passes editedCat, the working copy, with the "select_breed" key. Without a parent
        // fragment it throws IllegalStateException.
        RouterProvider parentProvider = ((RouterProvider) getParentFragment());
        if (parentProvider != null) {
            parentProvider.getRouter().a("select_breed", editedCat);
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }

    private void onGenderPicked(GenderAdapter adapter, DialogInterface dialogInterface, int which) {
        // The index of the tapped row picks the matching Cat.Gender from the adapter.
        editedCat.setGender((Cat.Gender) adapter.getItem(which));
        //noinspection ConstantConditions
        bindCatData(requireActivity());
    }

    @OnTextChanged(value = R.id.cat_name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable text) {
        // Also fires when bindCatData calls setText, which stores the same name again. The menu is
        // refreshed because it depends on whether the two copies differ.
        editedCat.setName(text.toString());
        //noinspection ConstantConditions
        requireActivity().invalidateOptionsMenu();
    }
}
