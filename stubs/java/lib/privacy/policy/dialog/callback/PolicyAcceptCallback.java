package lib.privacy.policy.dialog.callback;

/** Stand-in for the privacy-policy dialog library's acceptance callback. */
public interface PolicyAcceptCallback {
    void onPolicyAccepted(boolean accepted);
}
