package unnamed;

/**
 * A sign-in listener that completes the sign-in: the result is posted to the account service
 * ({@link AccountApi#postAccountData}); {@link #onSuccess} follows its answer, {@link #onFailure} any error.
 */
public class AuthCallbackAdapter implements Listener {

    @Override
    public void onResult(AuthRequest authRequest) {
        try {
            AccountApi.getInstance().postAccountData(authRequest,
                    response -> onSuccess(authRequest),
                    error -> onFailure(error.getMessage()));
        } catch (Exception e) {
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        onFailure(error);
    }

    /** The sign-in ends without a result: the user cancelled it. */
    @Override
    public void onFinish() {
        onCancel();
    }

    public void onCancel() {
    }

    public void onSuccess(AuthRequest request) {
    }

    public void onFailure(String message) {
    }
}
