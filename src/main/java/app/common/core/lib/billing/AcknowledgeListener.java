package app.common.core.lib.billing;

import android.content.Context;
import android.widget.Toast;

import j.a.a.a.q_2;
import j.a.a.a.s;

/** Answered by the acknowledge call; tells the user when the purchase could not be acknowledged. */
public class AcknowledgeListener implements q_2
{
    private final Context context;

    public AcknowledgeListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void a(s result)
    {
        // Response code 0 means the acknowledgement went through, so nothing is shown; any other
        // code, negative ones included, is toasted.
        if (result.a != 0)
            Toast.makeText(context, "Acknowledge failed! " + result.a + " Contact Developer", Toast.LENGTH_LONG).show();
    }
}
