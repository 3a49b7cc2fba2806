/*
 * Binds the profile_content layout, a LinearLayout root, into final fields of three kinds. Plain
 * TextViews are stored as found. The two custom cards, CarAssignmentsCard and RfidCardsCard, are
 * stored with their own types. Four included layouts are each wrapped by passing the found view to
 * the matching binding's bind. Lookups run in field order. A nested bind throws its own exception
 * for IDs inside its layout, which stops this bind before any later IDs are checked.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.obsavik.screen.profile.CarAssignmentsCard;
import com.obsavik.screen.profile.RfidCardsCard;

/** Provides direct references to all views in R.layout.profile_content. */
public final class ProfileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * A sub-binding, not a view; its root is the view found under
   * R.id.failed_transactions_container.
   */
  @NonNull
  public final FailedPaymentsBinding failedTransactionsContainer;

  @NonNull
  public final TextView logout;

  /**
   * Held as the custom view type itself, so callers use CarAssignmentsCard's own API directly
   * instead of a sub-binding.
   */
  @NonNull
  public final CarAssignmentsCard profileCardidsContainerClickable;

  @NonNull
  public final ProfileOperatorContainerBinding profileOperatorContainerClickable;

  @NonNull
  public final PaymentAccountVerificationBinding profilePaymentAccountVerification;

  @NonNull
  public final ProfilePaymentContainerBinding profilePaymentsContainerClickable;

  @NonNull
  public final RfidCardsCard profileRfidCardsContainerClickable;

  @NonNull
  public final ProfileAgbSheetBinding profileTermsContainer;

  @NonNull
  public final TextView profileWelcomeTitle;

  private ProfileContentBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull FailedPaymentsBinding failedTransactionsContainer, @NonNull TextView logout,
      @NonNull CarAssignmentsCard profileCardidsContainerClickable,
      @NonNull ProfileOperatorContainerBinding profileOperatorContainerClickable,
      @NonNull PaymentAccountVerificationBinding profilePaymentAccountVerification,
      @NonNull ProfilePaymentContainerBinding profilePaymentsContainerClickable,
      @NonNull RfidCardsCard profileRfidCardsContainerClickable,
      @NonNull ProfileAgbSheetBinding profileTermsContainer,
      @NonNull TextView profileWelcomeTitle) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.failedTransactionsContainer = failedTransactionsContainer;
    this.logout = logout;
    this.profileCardidsContainerClickable = profileCardidsContainerClickable;
    this.profileOperatorContainerClickable = profileOperatorContainerClickable;
    this.profilePaymentAccountVerification = profilePaymentAccountVerification;
    this.profilePaymentsContainerClickable = profilePaymentsContainerClickable;
    this.profileRfidCardsContainerClickable = profileRfidCardsContainerClickable;
    this.profileTermsContainer = profileTermsContainer;
    this.profileWelcomeTitle = profileWelcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below decides attachment,
    // so the returned binding always wraps the profile_content root.
    View root = inflater.inflate(R.layout.profile_content, parent, false);
    // Requires a non-null parent when true. The one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the missing ID. Only outer IDs reach the
    // handler after the block, because failures inside the included layouts throw from their own
    // bind first.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.failed_transactions_container;
      // Kept as a plain View; the trailing-underscore local below holds its sub-binding so the two
      // names do not clash.
      View failedTransactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedTransactionsContainer == null) {
        break missingId;
      }
      // Whatever FailedPaymentsBinding.bind throws for a bad nested layout leaves this method
      // unchanged, before logout is looked up.
      FailedPaymentsBinding failedTransactionsContainer_ = FailedPaymentsBinding.bind(failedTransactionsContainer);

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile_cardids_container_clickable;
      // The result is assigned as CarAssignmentsCard, so a different view type under this ID fails
      // with ClassCastException rather than the missing-view exception.
      CarAssignmentsCard profileCardidsContainerClickable = ViewBindings.findChildViewById(rootView, id);
      if (profileCardidsContainerClickable == null) {
        break missingId;
      }

      id = R.id.profile_operator_container_clickable;
      View profileOperatorContainerClickable = ViewBindings.findChildViewById(rootView, id);
      if (profileOperatorContainerClickable == null) {
        break missingId;
      }
      // ProfileOperatorContainerBinding.bind casts this view to LinearLayout and needs
      // R.id.operator inside it.
      ProfileOperatorContainerBinding profileOperatorContainerClickable_ = ProfileOperatorContainerBinding.bind(profileOperatorContainerClickable);

      id = R.id.profile_payment_account_verification;
      View profilePaymentAccountVerification = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentAccountVerification == null) {
        break missingId;
      }
      // The view is wrapped by PaymentAccountVerificationBinding.bind, and any exception it raises
      // ends this bind here.
      PaymentAccountVerificationBinding profilePaymentAccountVerification_ = PaymentAccountVerificationBinding.bind(profilePaymentAccountVerification);

      id = R.id.profile_payments_container_clickable;
      View profilePaymentsContainerClickable = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentsContainerClickable == null) {
        break missingId;
      }
      // The view is wrapped by ProfilePaymentContainerBinding.bind before the RFID card is looked
      // up.
      ProfilePaymentContainerBinding profilePaymentsContainerClickable_ = ProfilePaymentContainerBinding.bind(profilePaymentsContainerClickable);

      id = R.id.profile_rfid_cards_container_clickable;
      // Like the car card, this is held as its own view type, so a different type under this ID
      // throws ClassCastException.
      RfidCardsCard profileRfidCardsContainerClickable = ViewBindings.findChildViewById(rootView, id);
      if (profileRfidCardsContainerClickable == null) {
        break missingId;
      }

      id = R.id.profile_terms_container;
      View profileTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsContainer == null) {
        break missingId;
      }
      // ProfileAgbSheetBinding.bind casts this view to ConstraintLayout and requires accept,
      // accept_terms_loading, header, profile_terms_subtitle and read_terms inside it.
      ProfileAgbSheetBinding profileTermsContainer_ = ProfileAgbSheetBinding.bind(profileTermsContainer);

      id = R.id.profile_welcome_title;
      TextView profileWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileWelcomeTitle == null) {
        break missingId;
      }

      // Passes the four sub-bindings, not their raw views, for the included layouts. The cast
      // requires the root to be a LinearLayout.
      return new ProfileContentBinding((LinearLayout) rootView, appVersion,
          failedTransactionsContainer_, logout, profileCardidsContainerClickable,
          profileOperatorContainerClickable_, profilePaymentAccountVerification_,
          profilePaymentsContainerClickable_, profileRfidCardsContainerClickable,
          profileTermsContainer_, profileWelcomeTitle);
    }
    // Names the outer ID that was missing, for example id/logout. IDs inside included layouts are
    // reported by their own bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
