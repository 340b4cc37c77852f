package app.prompts;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import f8.r_2;

import java.util.Objects;

/**
 * Completion callback for the review-info request. It stores the result in AppRatingHelper, starts
 * the review flow and then chains a RatePromptListener.
 */
public final class ReviewRequestListener implements f8.a {
    public final Activity activity;
    public final Class targetClass;

    public ReviewRequestListener(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void a(r_2 task) {
        Activity activity = this.activity;
        Class targetClass = this.targetClass;

        // Nothing runs unless task.c() is true. In that case task.b() is read as the ReviewInfo.
        if (task.c()) {
            AppRatingHelper.reviewInfo = (ReviewInfo) task.b();

            ReviewInfo reviewInfo = AppRatingHelper.reviewInfo;
            c8.e_2 reviewManager = AppRatingHelper.reviewManager;
            r_2 flow;

            Objects.requireNonNull(reviewManager);
            // When reviewInfo.b() is true, the flow is a task completed at once with null. The
            // follow-up listener still runs, but no screen is shown.
            if (reviewInfo.b()) {

                flow = new r_2();
                flow.e((Object) null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                f8.n_2 flowDelegate = new f8.n_2();
                c8.d_2 resultReceiver = new c8.d_2(reviewManager.b, flowDelegate);
                intent.putExtra("result_receiver", resultReceiver);
                activity.startActivity(intent);
                // The follow-up attaches to flowDelegate's task, which was handed to the result
                // receiver together with reviewManager.b.
                flow = flowDelegate.a;
            }

            flow.a(new RatePromptListener(targetClass, activity));
        }

    }
}
