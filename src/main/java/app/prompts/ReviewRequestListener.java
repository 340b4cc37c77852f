/*
 * Runs when the review-info request completes. On success it stores the ReviewInfo in
 * AppRatingHelper, launches the in-app review flow on the activity with the shared ReviewManager,
 * and passes the flow's completion to RatePromptListener with the same activity and targetClass.
 */
package app.prompts;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewRequestListener implements OnCompleteListener {
    public final Activity activity;
    public final Class targetClass;

    public ReviewRequestListener(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        Class targetClass = this.targetClass;

        // Nothing runs unless the task succeeded. Then its result is read as the ReviewInfo.
        if (task.isSuccessful()) {
            AppRatingHelper.reviewInfo = (ReviewInfo) task.getResult();

            ReviewInfo reviewInfo = AppRatingHelper.reviewInfo;
            // The ReviewManager created by the same startRatingFlow call that started this
            // request.
            ReviewManager reviewManager = AppRatingHelper.reviewManager;
            Task flow;

            flow = reviewManager.launchReviewFlow(activity, reviewInfo);

            flow.addOnCompleteListener(new RatePromptListener(targetClass, activity));
        }

    }
}
