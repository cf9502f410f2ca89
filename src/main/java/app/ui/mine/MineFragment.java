/*
 * Builds the account screen: it inflates the layout, wires each entry row to a router path or
 * action, and creates confirm dialogs for logout and cache clearing. Data flows one way: onResume
 * asks the presenter for user info, and the presenter calls back showUserInfo and showCacheSize to
 * fill the text views. showUserInfo also stores the bind code in bindText, which the copy row
 * later opens. The presenter is created and attached in onCreateView after every view field is
 * assigned, and detached in onDestroyView.
 */
package app.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.service.AccountManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.business.city.widget.SmartDialog;

import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.model.SysUserResponse;
import app.ui.mine.model.MineModelImpl;
import app.util.AppEntry;
import app.util.LinkOpener;
import app.util.MiniProgramLauncher;

import business.core.BusinessManager;

import base.ui.BaseFragment;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment implements MineView {
    /**
     * Shows the level label that showUserInfo picks from the user type.
     */
    public TextView basicLevelTextView;
    /**
     * Bind code from the latest showUserInfo call; it holds an empty string when no code is bound
     * and null until user info first arrives.
     */
    public String bindText;
    public TextView cacheSizeTextView;
    /**
     * Built once in onCreateView; confirming it runs confirmClearCache.
     */
    public SmartDialog clearCacheDialog;
    /**
     * Shows the constraint text that showUserInfo picks from the user type.
     */
    public TextView constraintTextView;
    public TextView enterpriseLevelTextView;
    public TextView helpInfoTextView;
    /**
     * Built once in onCreateView; confirming it runs logout, and onDestroyView dismisses it if it
     * is still showing.
     */
    public SmartDialog logoutDialog;
    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume, so onResume can
     * call it.
     */
    public MinePresenter presenter;
    public SimpleDraweeView userAvatarDraweeView;
    public TextView userNameTextView;

    /**
     * The dialog is dismissed before the activity finishes so no dialog window stays attached to
     * it. The business layer is notified of logout before the account manager, and the app entry
     * screen is launched before this activity closes.
     */
    private void logout(View view) {
        this.logoutDialog.dismiss();
        BusinessManager.getInstance().notifyLogout();
        AccountManager.getInstance().notifyLogout();
        AppEntry.launchEntry(getContext());
        getActivity().finish();
    }

    /**
     * The arguments bundle is empty; the factory only ensures getArguments is non-null.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    /**
     * Each open method starts a router request from this fragment for one fixed path; the view
     * argument is only the click source.
     */
    private void openAbout(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_about"));
    }

    private void openCommissionTeam(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_commission_team"));
    }

    private void openCustomerList(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_customer_list"));
    }

    /**
     * Uses the same path as openCustomerList but adds a position extra of 5 for the destination to
     * read.
     */
    private void openCustomerListAtPosition(View view) {
        com.sankuai.waimai.router.common.DefaultUriRequest routeRequest = new FragmentUriRequest(this, "/start_customer_list");
        routeRequest.putExtra("position", 5);
        Router.startUri(routeRequest);
    }

    private void openCustomerRecord(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_customer_record"));
    }

    private void openFeedback(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_feedback"));
    }

    private void openMomentHelper(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_moment_helper"));
    }

    /**
     * Starts from the context rather than a FragmentUriRequest built on this fragment, unlike the
     * other open methods.
     */
    private void openPersonInfo(View view) {
        Router.startUri(getContext(), "/start_person_info");
    }

    private void openProjectCollect(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_project_collect"));
    }

    private void openRedEnvelopeCreate(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_red_envelope_create"));
    }

    private void openRedEnvelopeHistory(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_red_envelope_history"));
    }

    private void openShopList(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_shop_list"));
    }

    private void openSpecialOffers(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_special_offers"));
    }

    private void openTeam(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_team"));
    }

    private void openUsefulExpressions(View view) {
        Router.startUri(new FragmentUriRequest(this, "/start_useful_expressions"));
    }

    /**
     * The dialogs exist only after onCreateView, which is also where the listeners that call these
     * two methods are set.
     */
    private void showClearCacheDialog(View view) {
        this.clearCacheDialog.show();
    }

    private void showLogoutDialog(View view) {
        this.logoutDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutRes.C1, viewGroup, false);
        inflate.findViewById(IdRes.L2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openPersonInfo(view);
            }
        });
        // Hides this row (8 is View.GONE) when the stored account's type string equals "62" and
        // shows it otherwise (0 is View.VISIBLE). It is evaluated once per view creation, so a
        // later type change shows only after the view is rebuilt.
        inflate.findViewById(IdRes.Q3).setVisibility("62".equals(AccountManager.getInstance().getAccount().getUserType()) ? 8 : 0);
        this.userAvatarDraweeView = (SimpleDraweeView) inflate.findViewById(IdRes.s1);
        this.userNameTextView = (TextView) inflate.findViewById(IdRes.w7);
        this.basicLevelTextView = (TextView) inflate.findViewById(IdRes.J8);
        this.enterpriseLevelTextView = (TextView) inflate.findViewById(IdRes.u5);
        // Opens the mini program with the current account's user id, read when the row is clicked.
        inflate.findViewById(IdRes.a9).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MiniProgramLauncher.openMiniProgram(AccountManager.getInstance().getAccount().getUserId());
            }
        });
        inflate.findViewById(IdRes.S6).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openShopList(view);
            }
        });
        inflate.findViewById(IdRes.i6).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openCustomerList(view);
            }
        });
        inflate.findViewById(IdRes.P5).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openCommissionTeam(view);
            }
        });
        inflate.findViewById(IdRes.y8).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openRedEnvelopeCreate(view);
            }
        });
        inflate.findViewById(IdRes.u7).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openMomentHelper(view);
            }
        });
        inflate.findViewById(IdRes.k6).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openCustomerRecord(view);
            }
        });
        inflate.findViewById(IdRes.ba).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openUsefulExpressions(view);
            }
        });
        inflate.findViewById(IdRes.z8).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openRedEnvelopeHistory(view);
            }
        });
        inflate.findViewById(IdRes.l9).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openSpecialOffers(view);
            }
        });
        inflate.findViewById(IdRes.z9).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openTeam(view);
            }
        });
        inflate.findViewById(IdRes.W9).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openCustomerListAtPosition(view);
            }
        });
        // The copy row opens the stored bind code and does nothing until showUserInfo has stored a
        // non-empty one.
        inflate.findViewById(IdRes.u3).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.copyReferralCode(view);
            }
        });
        inflate.findViewById(IdRes.N5).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openProjectCollect(view);
            }
        });
        inflate.findViewById(IdRes.B6).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openFeedback(view);
            }
        });
        inflate.findViewById(IdRes.h5).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.openAbout(view);
            }
        });
        inflate.findViewById(IdRes.m2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.showClearCacheDialog(view);
            }
        });
        // showUserInfo and showCacheSize fill these three views later, so they have to be assigned
        // before the presenter attaches.
        this.helpInfoTextView = (TextView) inflate.findViewById(IdRes.W7);
        this.constraintTextView = (TextView) inflate.findViewById(IdRes.X8);
        this.cacheSizeTextView = (TextView) inflate.findViewById(IdRes.D5);
        inflate.findViewById(IdRes.o7).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.showLogoutDialog(view);
            }
        });
        // Logout dialog with a cancel button; only confirm runs logout, and logout dismisses the
        // dialog itself.
        this.logoutDialog = new SmartDialog(getContext());
        SmartDialog.Config logoutConfig = new SmartDialog.Config();
        logoutConfig.setMessage(getString(StringRes.e4));
        logoutConfig.setShowCancel(true);
        logoutConfig.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.logout(view);
            }
        });
        this.logoutDialog.setConfig(logoutConfig);
        // The cache dialog follows the same setup; confirm dismisses it and asks the presenter to
        // clear the cache.
        this.clearCacheDialog = new SmartDialog(getContext());
        SmartDialog.Config clearCacheConfig = new SmartDialog.Config();
        clearCacheConfig.setMessage(getString(StringRes.V3));
        clearCacheConfig.setShowCancel(true);
        clearCacheConfig.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MineFragment.this.confirmClearCache(view);
            }
        });
        this.clearCacheDialog.setConfig(clearCacheConfig);
        // Created last so every view field the presenter callbacks touch already exists.
        this.presenter = new MinePresenterImpl(this, new MineModelImpl());
        this.presenter.attach();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detach();
        // The null check covers a destroy that happens before the dialog was built; an open logout
        // dialog is closed together with the view.
        if (this.logoutDialog == null || !this.logoutDialog.isShowing()) {
            return;
        }
        this.logoutDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen opened here reloads user info and
        // cache size.
        this.presenter.getUserInfo();
    }

    /**
     * Opens the bind code through LinkOpener; an empty or null code, meaning no user info yet or
     * no bound code, makes this a no-op.
     */
    private void copyReferralCode(View view) {
        if (TextUtils.isEmpty(this.bindText)) {
            return;
        }
        LinkOpener.open(getContext(), this.bindText);
    }

    /**
     * Dismisses first; the presenter then clears the files and, on success, calls showCacheSize(0)
     * and shows a toast.
     */
    private void confirmClearCache(View view) {
        this.clearCacheDialog.dismiss();
        this.presenter.clearCache();
    }

    @Override
    public void showCacheSize(float f2) {
        // Formats megabytes with at most two decimals plus a trailing M: 12.3456 becomes "12.35M"
        // and 3.0 becomes "3M".
        this.cacheSizeTextView.setText(String.format("%sM", new DecimalFormat("#.##").format(f2)));
    }

    @Override
    public void showUserInfo(SysUserResponse sysUserResponse) {
        // Avatar URI and name come straight from the response's user object.
        this.userAvatarDraweeView.setImageURI(sysUserResponse.getSysUser().getAvatar());
        this.userNameTextView.setText(sysUserResponse.getSysUser().getName());
        int userType = sysUserResponse.getSysUser().getUserType();
        String bindName = sysUserResponse.getSysUser().getBindInfo().getName();
        String bindCode = sysUserResponse.getSysUser().getBindInfo().getCode();
        // Types 60, 61 and 62 each pick one level label and one constraint text; any other type
        // leaves both views with their previous text.
        if (userType == 60) {
            this.basicLevelTextView.setText(getString(StringRes.R7));
            this.constraintTextView.setText(StringRes.j4);
        } else if (userType == 61) {
            this.basicLevelTextView.setText(getString(StringRes.S7));
            this.constraintTextView.setText(StringRes.k4);
        } else if (userType == 62) {
            this.basicLevelTextView.setText(getString(StringRes.T7));
            this.constraintTextView.setText(StringRes.h4);
        }
        // str first holds the company and department line, then is reused for the help text below.
        String str = String.format(getString(StringRes.i4), sysUserResponse.getSysUser().getCompanyName(), sysUserResponse.getSysUser().getDepartmentName());
        this.enterpriseLevelTextView.setText(str);
        // A non-empty code shows the formatted name and code, and an empty one shows the fallback
        // string f4. bindCode must be non-null, since equals is called on it.
        if (!bindCode.equals("")) {
            str = String.format(getString(StringRes.g4), bindName, bindCode);
        } else {
            str = getString(StringRes.f4);
        }
        // Stored even when empty, in which case copyReferralCode does nothing.
        this.bindText = bindCode;
        this.helpInfoTextView.setText(str);
        TextView textView = this.helpInfoTextView;
        int i = 0;
        // A bound code gets a trailing drawable, 12 px of drawable padding and darker text
        // (#333333); with no code the drawable and padding are 0 and the text is #999999.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bindCode.equals("") ? 0 : DrawableIds.Q0, 0);
        TextView textView2 = this.helpInfoTextView;
        if (!bindCode.equals("")) {
            i = 12;
        }
        textView2.setCompoundDrawablePadding(i);
        this.helpInfoTextView.setTextColor(Color.parseColor(bindCode.equals("") ? "#999999" : "#333333"));
    }
}
