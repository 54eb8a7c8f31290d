// Stand-in for the app store's billing service (no store here): every purchase answers unpaid.
// Only a test's own call to setPaidForTest makes it answer paid.
package billing;

public final class BillingStandIn {
    private static boolean paid;

    private BillingStandIn() {
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /** Buys the premium (ad-free) product; true when it is paid for. */
    public static boolean purchasePremium() {
        return paid;
    }
}
