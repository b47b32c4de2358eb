package nitish.build.com.freemium.Activities;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that every purchase outcome opens. */
public class MorePage extends AppCompatActivity
{
}
