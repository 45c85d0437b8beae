/*
 * Shows the signed-in profile with its cat list and routes to profile editing, adding a cat,
 * changing the password and logout. Each onResume reloads both lists of data. The DetailsLoader
 * result goes to showProfile, which caches it and enables the edit button that onViewCreated
 * disabled. The LoadSyncItemsUseCase items go to the CatBubbleAdapter created in onCreate.
 * Navigation goes through the parent fragment's router, which must implement RouterProvider.
 * currentUser falls back to UserRepository until a profile has loaded.
 */
package com.evtera.ui.fragment.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.detail.DetailsLoader;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.repository.local.UserRepository;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.adapter.cat.CatBubbleAdapter;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.PetProfile;
import com.evtera.logging.AppLogger;
import com.evtera.network.ConnectivityChecker;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.functions.Consumer;
import io.reactivex.CompletableTransformer;

import java.util.List;

public class SettingsFragment extends BaseFragment implements BackPressListener {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    @BindView(R.id.user_avatar)
    AppCompatImageView userAvatarIv;
    @BindView(R.id.full_name_tv)
    AppCompatTextView fullNameTv;
    @BindView(R.id.user_email_tv)
    AppCompatTextView userEmailTv;
    @BindView(R.id.total_cats_count_tv)
    AppCompatTextView totalCatsCountTv;
    @BindView(R.id.cats_rv)
    RecyclerView catsRv;
    @BindView(R.id.edit_profile_button_fl)
    View editProfileBtn;
    @BindView(R.id.send_logs_btn)
    View sendLogsBtn;
    /**
     * These fields are filled by SettingsFragmentInjector.
     */
    RequestManager requestManager;
    LogoutUseCase logoutUseCase;
    LoadSyncItemsUseCase catsUseCase;
    DetailsLoader userInfoUseCase;
    ConnectivityChecker sessionStorage;
    UserRepository profileRepository;
    /**
     * Created once in onCreate so it outlives view recreation; onViewCreated attaches it to each
     * new RecyclerView.
     */
    private CatBubbleAdapter catAdapter;
    private PetProfile cachedUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        catAdapter = new CatBubbleAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Settings");
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.b(0);
        layoutManager.l(0);
        catsRv.setLayoutManager(layoutManager);
        catsRv.setAdapter(catAdapter);
        // Stays disabled until showProfile receives the first loaded profile.
        editProfileBtn.setEnabled(false);
        if (sendLogsBtn != null) {
            // The send-logs button is hidden every time the view is created.
            sendLogsBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so returning from edit_profile shows the saved data.
        loadProfile();
        loadCats();
    }

    @SuppressLint("CheckResult")
    private void loadProfile() {
        userInfoUseCase.loadDetails()
                .compose(this::passSingleToActivity)
                .subscribe(this::showProfile, this::handleError);
    }

    @SuppressLint("CheckResult")
    private void loadCats() {
        // Cats use bindSingleToActivityOnError while the profile uses passSingleToActivity; both
        // report errors through handleError.
        catsUseCase.loadItems()
                .compose(this::bindSingleToActivityOnError)
                .subscribe(this::showCats, this::handleError);
    }

    private void showProfile(PetProfile user) {
        editProfileBtn.setEnabled(true);
        cachedUser = user;
        // User name
        fullNameTv.setText(user.getSpecies());
        // User email
        userEmailTv.setText(user.getBreed());
        userEmailTv.setText(user.getBreed());
        // A weight of 0 or less hides the count; a weight of 3, for example, shows "3".
        if (user.getWeight() > 0) {
            totalCatsCountTv.setVisibility(View.VISIBLE);
            totalCatsCountTv.setText(String.valueOf(user.getWeight()));
        } else {
            totalCatsCountTv.setVisibility(View.GONE);
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_image_placeholder_large)
                .transform(new CircleCrop())
                .error(R.drawable.user_image_placeholder_large);
        // birthDate holds the avatar path. Placeholder and circle crop match the edit screen.
        if (TextUtils.isEmpty(user.getBirthDate())) {
            userAvatarIv.setImageResource(R.drawable.user_image_placeholder_large);
        } else {
            requestManager.load(user.getBirthDate())
                    .apply(requestOptions)
                    .into(userAvatarIv);
        }
    }

    private void showCats(List<Cat> cats) {
        catAdapter.setItems(cats);
    }

    @OnClick(R.id.add_cat_button_fl)
    void onAddCatClick() {
        // A parent that is not a RouterProvider fails the cast; no parent at all throws
        // IllegalStateException.
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter().a("cats_list");
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }

    @OnClick(R.id.edit_profile_button_fl)
    void onEditProfileClick() {
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter()
                    .a("edit_profile", currentUser());
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }

    @OnClick(R.id.send_logs_btn)
    void onSendLogsButtonClick() {
        String[] emails = {"developer.one@team.example, developer.two@team.example, developer.three@team.example"};

        // ACTION_SEND with the AppLogger.getFullLog text as the body, shown in a chooser so the
        // user picks the app that sends it.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Logs from device");
        emailIntent.putExtra(Intent.EXTRA_TEXT, AppLogger.getFullLog());

        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including unlisted ids, so menu clicks never reach the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_change_pass:
                if (getParentFragment() != null) {
                    ((RouterProvider) getParentFragment()).getRouter().a("change_password",
                            currentUser().getBreed());
                } else {
                    throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
                }
                break;
            case R.id.menu_logout:
                showLogoutDialog(requireContext());
                break;
        }
        return true;
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        logout();
    }

    @SuppressLint("CheckResult")
    private void logout() {
        // When the Completable completes, navigateToLogin runs; errors go to handleError.
        logoutUseCase.logout()
                .compose(this::passCompletableToActivity)
                .subscribe(() -> navigateToLogin(), this::handleError);
    }

    private void navigateToLogin() {
        // Navigation is skipped if the fragment has no activity when logout completes.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getRouter().a("login_activity");
        }
    }

    /**
     * Cancel only closes the dialog; the logout button runs onLogoutConfirmed.
     */
    private void showLogoutDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.logout_confirmation_title);
        dialog.setMessage(R.string.logout_confirmation_message);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.logout_label, this::onLogoutConfirmed);
        dialog.create().show();
    }

    @Override
    public int getTitleResId() {
        return R.string.settings_title;
    }

    @Override
    public void handleBackPress() {
        ((MainActivity) requireActivity()).getRouter().d("home_tab");
    }

    @Override
    public int getMenuResId() {
        return R.menu.settings_menu;
    }

    private PetProfile currentUser() {
        // The profile from the last loadProfile wins over the repository copy.
        return cachedUser == null ? profileRepository.getUser() : cachedUser;
    }

}
