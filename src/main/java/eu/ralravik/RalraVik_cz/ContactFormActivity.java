package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.net.ContactFormSender;

/**
 * The contact form: a subject and a message, sent to the contact URL; the screen closes once the
 * message is handed over. A message without text is not sent.
 */
public class ContactFormActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_form);
        final EditText subject = findViewById(R.id.contact_form_subject);
        final EditText text = findViewById(R.id.contact_form_text);
        findViewById(R.id.contact_form_send).setOnClickListener(view -> {
            // A message of only whitespace counts as empty. The subject may be empty.
            if (text.getText().toString().trim().isEmpty()) {
                text.setError(getString(R.string.contact_form_text));
                return;
            }
            ContactFormSender.sendForm(this, subject.getText().toString(), text.getText().toString());
            // Shown, and the screen closed, as soon as sendForm returns; its outcome is not
            // checked here.
            Toast.makeText(this, R.string.contact_form_sent, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
