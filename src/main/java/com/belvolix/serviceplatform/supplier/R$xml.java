/*
 * Holds resource IDs for four XML resources. The values are consecutive, rising by one in the
 * order the fields are listed.
 */
package com.belvolix.serviceplatform.supplier;

public final class R$xml {
    public static int backup_rules = 2131951616;
    public static int data_extraction_rules = 2131951617;
    public static int network_security_config = 2131951618;
    public static int provider_paths = 2131951619;

    private R$xml() {
    }
}
