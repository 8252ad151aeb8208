/*
 * Gives typed access to the withdrawal dialog layout, whose ConstraintLayout root holds an account
 * text field and a method spinner. inflate creates the tree, then bind looks up both children in
 * turn and either builds the holder or throws, naming the first one absent.
 */
package com.hy2.shandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hy2.shandian.R;

public final class DialogWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etWithdrawalAccount;

  @NonNull
  public final Spinner spWithdrawalMethod;

  /**
   * Only bind calls this, once both lookups have returned non-null views.
   */
  private DialogWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etWithdrawalAccount, @NonNull Spinner spWithdrawalMethod) {
    this.rootView = rootView;
    this.etWithdrawalAccount = etWithdrawalAccount;
    this.spWithdrawalMethod = spWithdrawalMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true; the addView below does the
    // attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are absent the exception names et_withdrawal_account.
      EditText etWithdrawalAccount = ViewBindings.findChildViewById(rootView, R.id.et_withdrawal_account);
      if (etWithdrawalAccount == null) {
        id = R.id.et_withdrawal_account;
        break missingId;
      }

      // Reached only when the account field exists; a layout lacking only the spinner ends with a
      // message naming com.hy2.shandian:id/sp_withdrawal_method.
      Spinner spWithdrawalMethod = ViewBindings.findChildViewById(rootView, R.id.sp_withdrawal_method);
      if (spWithdrawalMethod == null) {
        id = R.id.sp_withdrawal_method;
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new DialogWithdrawalBinding((ConstraintLayout) rootView, etWithdrawalAccount,
          spWithdrawalMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
