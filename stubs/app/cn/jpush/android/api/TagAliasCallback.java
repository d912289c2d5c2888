package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's tag and alias result callback.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
