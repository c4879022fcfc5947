package app.ads;

public interface ProgressCallback {

	void onProgress(int progress);

	void onProgressUpdate(int progress, int size);

}
