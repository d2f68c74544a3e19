// The start command's host: starts the shop server stand-in and runs the app in Robolectric from
// its launcher activity, with a plain text driver on standard input doing a phone's part:
//   screen | tap <id or text> | type <id> <text> | item <list or pager id> <position> | back | wait [seconds]
//   pull <id> (a pull to refresh) | network on|off
//   scroll <id> [position] (a list to that row, or a view's content to its end) | swipe <list id> <position> [dx] (a row sideways by dx pixels; by default half the list to the left)
//   tapin <list id> <position> <id or text> | drag <list id> <from> <to> | link <id or text> [words]
//   pull <list id> (down from its top, to refresh) | network off|on
//   open <activity> [extra=value ...] | broadcast <action> [extra=value ...] | js <name>.<method> <text> | quit
//   pick <n> | shoot | crop: the gallery, camera or crop screen of the phone answers the app
//   hold <id or text> | hold <list id> <position> (a long press) | tapend <list id> <position> (a tap at a row's right end)
//   scan <text>: the app's open camera preview sees a bar code of the text
// The app starts from its launcher, unless the first command is open or broadcast, which starts it.
// Extras: name=value (text), name:int=5 (a number), action=... and data=... (a link).
package com.dalsaza.umgg.host;

import android.content.Intent;
import android.view.View;

import com.dalsaza.umgg.server.ShopServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

	static {
		try {
			AppDriver.startServer();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) {
		Result result = new JUnitCore().run(AppHost.class);
		if (!result.wasSuccessful()) {
			System.out.println(result.getFailures());
		}
		// Unlike JUnitCore's own main, which exits with status 1 when a test fails, this always
		// exits with 0, after printing any failures.
		System.exit(0);
	}

	@Test
	public void run() throws Exception {
		AppDriver phone = new AppDriver();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		// A first "open" or "broadcast" starts the app in place of the launcher, as a link or a
		// notification starts an app that isn't running; any other first line starts it from the launcher.
		System.out.println("server: " + ShopServer.shared().baseUrl());
		System.out.print("> ");
		System.out.flush();
		String line = in.readLine();
		if (line != null && !line.trim().startsWith("open") && !line.trim().startsWith("broadcast")) {
			phone.start();
			System.out.print(phone.screen());
		}
		for (; line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "":
					break;
				case "quit":
					return;
				case "screen":
					System.out.print(phone.screen());
					break;
				case "tap":
					phone.tap(line.trim().substring(4).trim());
					break;
				case "type":
					phone.type(words[1], line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "");
					break;
				case "item":
					phone.item(words[1], Integer.parseInt(words[2]));
					break;
				case "scroll":
					if (words.length > 2) {
						phone.scroll(words[1], Integer.parseInt(words[2]));
					} else {
						phone.scroll(words[1]);
					}
					break;
				case "swipe": {
					View list = phone.find(words[1]);
					phone.swipe(words[1], Integer.parseInt(words[2]), words.length > 3 ? Float.parseFloat(words[3]) : -list.getWidth() / 2f);
					break;
				}
				case "tapin":
					phone.tapIn(words[1], Integer.parseInt(words[2]), line.trim().split("\\s+", 4)[3]);
					break;
				case "hold":
					if (words.length == 3 && words[2].matches("\\d+")) {
						phone.hold(words[1], Integer.parseInt(words[2]));
					} else {
						phone.hold(line.trim().substring(5).trim());
					}
					break;
				case "tapend":
					phone.tapRowEnd(words[1], Integer.parseInt(words[2]));
					break;
				case "drag":
					phone.drag(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]));
					break;
				case "pull":
					phone.pull(line.trim().substring(4).trim());
					break;
				case "network":
					phone.network("on".equals(words[1]));
					break;
				case "back":
					phone.back();
					break;
				case "pick":
					phone.pick(Integer.parseInt(words[1]));
					break;
				case "shoot":
					phone.shoot();
					break;
				case "crop":
					phone.crop();
					break;
				case "scan":
					phone.scan(line.trim().substring(4).trim());
					break;
				case "wait": {
					// the phone's clock and the wall clock both move on (the app's own timers run on the latter)
					double seconds = words.length > 1 ? Double.parseDouble(words[1]) : 1;
					long end = System.currentTimeMillis() + (long) (seconds * 1000);
					phone.waitSeconds(seconds);
					while (System.currentTimeMillis() < end) {
						phone.settle();
					}
					break;
				}
				case "link":
					phone.tapLink(words[1], words.length > 2 ? line.trim().split("\\s+", 3)[2] : null);
					break;
				case "js": {
					String[] call = words[1].split("\\.", 2);
					phone.callJavascript(call[0], call[1], line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "");
					break;
				}
				case "open": {
					String name = words[1].contains(".") ? words[1] : findActivity(phone, words[1]);
					Intent intent = new Intent().setClassName(phone.app(), name);
					phone.open(AppDriver.intentOf(intent, words, 2));
					break;
				}
				case "broadcast":
					phone.broadcast(AppDriver.intentOf(new Intent(words[1]).setPackage(phone.app().getPackageName()), words, 2));
					break;
				default:
					System.out.println("unknown command: " + words[0]);
				}
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			System.out.print("> ");
			System.out.flush();
		}
	}

	private static String findActivity(AppDriver phone, String simpleName) throws Exception {
		for (android.content.pm.ActivityInfo info : phone.app().getPackageManager()
				.getPackageInfo(phone.app().getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
			if (info.name.endsWith("." + simpleName)) {
				return info.name;
			}
		}
		throw new IllegalArgumentException("no activity " + simpleName);
	}
}
