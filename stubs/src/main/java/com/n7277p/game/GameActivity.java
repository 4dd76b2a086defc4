// Stand-in for the game that the channel framework hosts: the Activity that SplashActivity's
// GAME_ACTIVITY names; it creates the channel's adapters for itself, as the framework would.
package com.n7277p.game;

import android.app.Activity;
import android.os.Bundle;

import com.n7277p.channel.MuFengPay;
import com.n7277p.channel.MuFengUser;

public class GameActivity extends Activity {

    public MuFengUser user;
    public MuFengPay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new MuFengUser(this);
        pay = new MuFengPay(this);
    }
}
