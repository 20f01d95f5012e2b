package kr.co.prilevio.kiwoomherot.manager;

/**
 * Pause and resume callbacks for manager classes to implement.
 */
public interface ImplementManager {
	void onManagerPause();
	void onManagerResume();
}
