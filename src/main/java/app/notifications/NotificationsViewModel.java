package app.notifications;

import b.o.p;
import b.o.x;

public class NotificationsViewModel extends x {

    public p<String> mText;

    public NotificationsViewModel() {
        // The text is set once, at construction, and nothing here changes it afterwards.
        mText = new p<>();
        mText.i("This is notifications fragment");
    }
}
