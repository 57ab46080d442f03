/*
 * Runs the user DAO through the order the app uses it: cleared and filled at sign-in, edited by a
 * profile screen, cleared at sign-out. Since each sign-in clears first, only the last profile
 * inserted remains.
 */
package com.qualeza.latte.ec.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualeza.latte.app.Latte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The DAO keeping the signed-in user, used as sign-in, the profile screens and sign-out use it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileDaoTest {

    /**
     * Builds a profile whose id also appears in the token and in one other string; the checks
     * below read the constructor's values back through the getters.
     */
    private static UserProfile profile(long id, String name) {
        return new UserProfile(id, name, "https://img/a.png", "女", "杭州", "token-" + id,
                "13800000000", "C0DE", 3, 2, 4, "金牌", 9, "wx" + id, "推荐人");
    }

    @Test
    public void keepsOnlyTheSignedInUserAndItsUpdates() {
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        final UserProfileDao dao = DatabaseManager.getInstance().getDao();

        // sign-in: clear, then insert
        dao.deleteAll();
        dao.insert(profile(11, "first"));
        // The second clear removes the first profile, so only user 12 remains.
        dao.deleteAll();
        dao.insert(profile(12, "second"));
        List<UserProfile> all = dao.loadAll();
        assertEquals(1, all.size());
        final UserProfile user = all.get(0);
        assertEquals(12, user.getUserId());
        assertEquals("second", user.getName());
        assertEquals("token-12", user.getAccessToken());
        assertEquals(3, user.getLoginNum());
        assertEquals(2, user.getType());
        assertEquals(4, user.getLevel());
        assertEquals("金牌", user.getTypeName());
        assertEquals(9, user.getGeneralize_id());
        assertEquals("推荐人", user.getHighName());

        // a profile screen edits the loaded row
        user.setPhone("13900000000");
        user.setAvatar("https://img/b.png");
        dao.update(user);
        // The DAO is fetched again and the rows reloaded, so the checks read what update stored,
        // not the edited object.
        all = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDao().loadAll();
        assertEquals(1, all.size());
        assertEquals("13900000000", all.get(0).getPhone());
        assertEquals("https://img/b.png", all.get(0).getAvatar());
        // Fields that were not edited keep their values.
        assertEquals("second", all.get(0).getName());

        // sign-out
        dao.deleteAll();
        assertTrue(dao.loadAll().isEmpty());
    }
}
