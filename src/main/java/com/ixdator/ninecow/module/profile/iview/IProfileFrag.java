/*
 * Callbacks through which the profile screen receives user details, a failed load, and the user
 * page's share data.
 */
package com.ixdator.ninecow.module.profile.iview;

import com.ixdator.ninecow.module.profile.bean.UserInfoBean;
import com.ixdator.ninecow.module.profile.bean.UserPageBean;

public interface IProfileFrag {
    void onLoadUserSuc(UserInfoBean data);

    void onLoadUserFail();

    void onLoadUserPage(UserPageBean data);
}
