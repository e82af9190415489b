package wendu.dsbridge;

/**
 * Stand-in for the DSBridge JS bridge library's callback interface: its web view hands one to each
 * async API call, and what is passed here goes back to the page.
 */
public interface CompletionHandler<T> {
    /**
     * Unlike DSBridge's interface, which also has complete(T) and complete(), only setProgressData
     * is declared here.
     */
    void setProgressData(T data);
}
