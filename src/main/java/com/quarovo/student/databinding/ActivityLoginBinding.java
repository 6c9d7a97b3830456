/*
 * Binds the login layout's nine interactive children, which are text links, a button, two input
 * fields, an image switch and three row containers, to typed final fields under a LinearLayout
 * root. inflate creates the tree from the layout resource and may attach it to a parent, and both
 * inflate overloads finish by calling bind. bind checks each required id in turn and throws on the
 * first one it cannot find, naming it by resource name. An instance is only ever built from a
 * fully resolved tree.
 */
package com.quarovo.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarovo.student.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fastRegister;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout haveALook;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginQq;

  @NonNull
  public final LinearLayout loginWechat;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final ImageView pswSeeSwitch;

  /**
   * Private and reached only from bind, so every field of a returned instance points at a view
   * that was found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView fastRegister,
      @NonNull TextView forgotPassword, @NonNull LinearLayout haveALook, @NonNull Button loginBtn,
      @NonNull LinearLayout loginQq, @NonNull LinearLayout loginWechat,
      @NonNull EditText password, @NonNull EditText phoneNumber, @NonNull ImageView pswSeeSwitch) {
    this.rootView = rootView;
    this.fastRegister = fastRegister;
    this.forgotPassword = forgotPassword;
    this.haveALook = haveALook;
    this.loginBtn = loginBtn;
    this.loginQq = loginQq;
    this.loginWechat = loginWechat;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.pswSeeSwitch = pswSeeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflate returns the layout root instead of the parent; parent only
    // shapes the layout parameters here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this block to the error path below, leaving id on the failing
    // view.
    missingId: {
      // Ids are checked alphabetically, from fast_register to psw_see_switch, so if both password
      // and phone_number are absent the error reports password.
      id = R.id.fast_register;
      TextView fastRegister = rootView.findViewById(id);
      if (fastRegister == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.have_a_look;
      LinearLayout haveALook = rootView.findViewById(id);
      if (haveALook == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_qq;
      LinearLayout loginQq = rootView.findViewById(id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      LinearLayout loginWechat = rootView.findViewById(id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.psw_see_switch;
      ImageView pswSeeSwitch = rootView.findViewById(id);
      if (pswSeeSwitch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups pass.
      return new ActivityLoginBinding((LinearLayout) rootView, fastRegister, forgotPassword,
          haveALook, loginBtn, loginQq, loginWechat, password, phoneNumber, pswSeeSwitch);
    }
    // Only reached via break; the resource name, such as com.quarovo.student:id/login_btn,
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
