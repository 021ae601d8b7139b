// Stand-in for the ad SDK's result callback.
package ads;

public interface Callback<T> {
    void onResult(T result);
}
