/*
 * Stand-in for the android.arch.lifecycle class of the same name (lifecycle 1.1.1), which Maven Central
 * does not serve; support 28 calls only the members written here.
 */
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
    private final Application mApplication;

    public AndroidViewModel(Application application) {
        mApplication = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) mApplication;
    }
}
