/*
 * Plain holder for one Yantra's brand, company, model, type, specification, rate and applicant
 * fields, all kept as strings.
 */
package com.model;

public class YantraDetail {
    public String Yantra_id;
    public String Brand_name;
    public String Yantra_name;
    public String Applicant_id;
    public String comp_name;
    public String Yantra_model;
    public String Yantra_TypeName;
    public String Yantra_Specification;
    public String Comp_Yantra_Rate;
}
