package com.pelmetor.settings;

import com.pelmetor.AppTest;
import org.junit.Test;

public class ProbeTest extends AppTest {
    @Test
    public void probe() throws Exception {
        tv.launch();
        tv.steps("click:OK;click:@id/on_boarding_sign_in;click:@id/email_account_login;type:@id/email_et=user@example.com;type:@id/password_et=password123;click:@id/sign_in_btn;wait:2");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            tv.perform(step.trim());
            System.out.println("==== " + step + " -> " + tv.top() + "\n" + tv.screen());
        }
        System.out.println("BACKEND " + backend);
    }
}
