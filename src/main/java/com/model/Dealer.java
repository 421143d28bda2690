/*
 * Dealer listing row of ten public strings with no accessors or behaviour; Yantra_id and
 * Office_type_id are held as text, not numbers.
 */
package com.model;

public class Dealer
{
    public String Yantra_name;

    public String MfgApplicant_id;

    public String Distributor_Add;

    public String Distributor_mobile;

    public String Yantra_id;

    public String Office_type_id;

    public String District;

    public String CompanyName;

    public String Distributor_name;

    public String Distributor_Email;

}
