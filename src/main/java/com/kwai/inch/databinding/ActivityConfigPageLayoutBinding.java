/*
 * Exposes the views of activity_config_page_layout that the debug configuration screen uses. The
 * concrete subclass finds all the layout's views and passes them to the protected constructor in
 * its order; the title bar, row containers and divider are taken but not kept. The close button
 * is kept as back, the login_out switch as logout and the java_crash button as fileCheck, the
 * names the screen calls them by.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityConfigPageLayoutBinding extends ViewDataBinding {
  @NonNull public final Switch border;
  @NonNull public final ImageView back;
  @NonNull public final Switch doraemonkitSwitch;
  @NonNull public final Switch fileLog;
  @NonNull public final Button fileCheck;
  @NonNull public final Switch kanasLog;
  @NonNull public final Switch leakCanary;
  @NonNull public final Switch logSwitch;
  @NonNull public final Switch login;
  @NonNull public final Switch logout;
  @NonNull public final Button nativeCrash;
  @NonNull public final Switch passport;
  @NonNull protected final ConstraintLayout rootLayout;
  @NonNull public final TextView versionTxt;

  protected ActivityConfigPageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch border, ImageView closeBtn, ConstraintLayout con2,
      ConstraintLayout con3, ConstraintLayout con4, ConstraintLayout con5, ConstraintLayout con6,
      ConstraintLayout con7, ConstraintLayout constraintLayout, Switch doraemonkitSwitch,
      ConstraintLayout feedbackCon, Switch fileLog, Button javaCrash, Switch kanasLog,
      Switch leakCanary, View line1, Switch logSwitch, Switch login, Switch loginOut,
      Button nativeCrash, Switch passport, ConstraintLayout rootLayout,
      ConstraintLayout serviceAgreementCon, TextView title, ConstraintLayout titlePolicyCon,
      TextView versionTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.back = closeBtn;
    this.doraemonkitSwitch = doraemonkitSwitch;
    this.fileLog = fileLog;
    this.fileCheck = javaCrash;
    this.kanasLog = kanasLog;
    this.leakCanary = leakCanary;
    this.logSwitch = logSwitch;
    this.login = login;
    this.logout = loginOut;
    this.nativeCrash = nativeCrash;
    this.passport = passport;
    this.rootLayout = rootLayout;
    this.versionTxt = versionTxt;
  }
}
