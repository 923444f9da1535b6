package stubserver;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's pay server: verification of Google Play purchases sent by the billing
 * stand-in (pay_googleVerify.shtml; each purchase is credited once) and the web pay page
 * (pay_webOrder.shtml, and efun/pay.do of the ASUS and FETnet channels): it shows the order and its
 * state, unpaid unless the order was credited, as no web payment is taken here.
 */
public class PayApi {

	/** Orders credited after a verified purchase: creditId to sku. */
	public final Map<String, String> credited = new ConcurrentHashMap<String, String>();
	private final Set<String> purchaseTokens = new HashSet<String>();

	PayApi(StubServer server) {
		server.on("pay_googleVerify.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				JSONObject purchase = new JSONObject(request.param("purchaseData").isEmpty() ? "{}"
						: request.param("purchaseData"));
				if (request.param("userId").isEmpty() || request.param("creditId").isEmpty()) {
					return StubServer.reply("1001", "order is incomplete");
				}
				if (!purchase.optString("productId").equals(request.param("sku"))) {
					return StubServer.reply("1002", "purchase is not for this item");
				}
				if (!purchaseTokens.add(purchase.optString("purchaseToken"))) {
					return StubServer.reply("1003", "purchase already credited");
				}
				credited.put(request.param("creditId"), request.param("sku"));
				return StubServer.reply("1000", "credited");
			}
		});
		StubServer.Api webOrder = new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) {
				String creditId = request.param("creditId");
				if (request.param("userId").isEmpty() || creditId.isEmpty()) {
					return "<html><body><h1>order is incomplete</h1></body></html>";
				}
				StringBuilder page = new StringBuilder("<html><head><title>pay " + TextUtils.htmlEncode(creditId)
						+ "</title></head><body><h1>order " + TextUtils.htmlEncode(creditId) + ": "
						+ (credited.containsKey(creditId) ? "paid" : "unpaid") + "</h1><table>");
				for (Map.Entry<String, String> entry : request.params.entrySet()) {
					page.append("<tr><td>").append(TextUtils.htmlEncode(entry.getKey())).append("</td><td>")
							.append(TextUtils.htmlEncode(entry.getValue())).append("</td></tr>");
				}
				return page.append("</table></body></html>").toString();
			}
		};
		server.on("pay_webOrder.shtml", webOrder);
		server.on("pay.do", webOrder);
	}
}
