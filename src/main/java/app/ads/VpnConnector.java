package app.ads;

import android.app.Activity;
import android.content.Intent;

import cb.en;
import cb.fd;
import cb.ko;
import cb.mc;
import cb.pp;
import cb.sc;
import cb.wp;
import cb.zo;

import com.personal.adsdk.VPNService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Handles the result of the VPN permission request: connect on grant, otherwise go straight to the
 * ad fallback.
 */
public class VpnConnector implements mc<Boolean> {

    public final SplashActivity host;
    public final Activity activity;
    public final SplashListener listener;

    @Override
    public void b(Boolean granted) {
        // Unboxing means a null result throws instead of taking the else branch.
        if (granted) {
            // Picks one entry at random for this attempt. With "a,b,c" it might take "b"; a later
            // attempt picks again from the whole list.
            host.vpnServerList = new ArrayList<>(Arrays.asList(AdManager.vpnServers.split(",")));
            SplashActivity self = host;
            int idx = new Random().nextInt(self.vpnServerList.size());
            String server = self.vpnServerList.get(idx);
            self.vpnServerList.get(idx);

            List<String> fallbackTransports = new ArrayList<>();
            {
                fallbackTransports.add("hydra");
                fallbackTransports.add("openvpn_tcp");
                fallbackTransports.add("openvpn_udp");
            }
            List<String> bypassDomains = new LinkedList<>();
            {
                bypassDomains.add("*domain1.com");
                bypassDomains.add("*domain2.com");
            }
            pp vpn = zo.c().b();
            en.b_2 clientBuilder = new en.b_2();
            clientBuilder.d = "m_ui";
            // Cleared first so the builder holds exactly these three names.
            clientBuilder.o.clear();
            clientBuilder.o.addAll(fallbackTransports);
            clientBuilder.i = "hydra";
            clientBuilder.e = server;
            Map<String, Object> emptyOptions = Collections.emptyMap();
            clientBuilder.b.add(new ko.c_2("bypass", emptyOptions, bypassDomains));
            en client = clientBuilder.a();
            // On failure the error is shown. If vpnCompulsory is "1", another full attempt is made;
            // no attempt count is kept. On success VPNService is started before the ad fallback
            // runs.
            fd listener = new fd() {
                @Override
                public void a(wp error) {
                    host.showVpnError(error);
                    if (AdManager.vpnCompulsory.equals("1")) {
                        host.requestConnectionState(new VpnConnector(host, activity, VpnConnector.this.listener));
                    } else {
                        host.showAdFallback(activity, VpnConnector.this.listener);
                    }
                }

                @Override
                public void b() {
                    Intent serviceIntent = new Intent(host.getBaseContext(), VPNService.class);
                    host.startService(serviceIntent);
                    host.showAdFallback(activity, VpnConnector.this.listener);
                }
            };
            ((sc) vpn).a(client, listener);
        } else {
            host.showAdFallback(activity, listener);
        }
    }

    public VpnConnector(SplashActivity host, Activity activity, SplashListener listener) {
        this.host = host;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Failure of the permission request itself takes the same path as a refusal.
     */
    @Override
    public void a(wp error) {
        host.showAdFallback(activity, listener);
    }
}
