/*
 * Callback receiving a server total score, alone or with a score.
 */
package app.ads;

public interface ProgressCallback {

	void onProgress(int serverTotalScore);

	void onProgressUpdate(int score, int serverTotalScore);

}
