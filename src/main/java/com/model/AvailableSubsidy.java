/*
 * Subsidy offer for one item that pairs a base subsidy (id, percentage, cap, scheme) with a top-up
 * (id, percentage, cap, scheme). Each of its eleven values is a public String with a matching
 * getter and setter, so callers may use either the field or the accessor and always see the same
 * value. Numeric values must be parsed before use. toString lists every field in one bracketed
 * ClassPojo line.
 */
package com.model;

public class AvailableSubsidy
{
     public String Yantra_Description;

     public String Subsidy_ID;

     /**
      * Cap kept as text; nothing checks that it is numeric, so any string is stored as given.
      */
     public String Max_TopUpAlloted;

     /**
      * topupscheme starts with a lower-case letter, unlike Subsidyscheme, and its accessor pair is
      * getTopupscheme and setTopupscheme.
      */
     public String topupscheme;

     public String Max_SubsidyAlloted;

     public String Sub_Category_Name_H;

     /**
      * Top-up share kept as text, with no range or format check in this class.
      */
     public String TopUp_percent;

     public String SubsidyPercentage;

     /**
      * Yantra_name uses a lower-case n, unlike the Yantra_Name spelling in other records, so any
      * mapping by field name must match this exact case.
      */
     public String Yantra_name;

     public String Subsidyscheme;

     public String TopUp_ID;

    public String getYantra_Description ()
    {
        return Yantra_Description;
    }

    /**
     * Every setter stores the given reference without trimming or validation, and null is
     * accepted.
     */
    public void setYantra_Description (String Yantra_Description)
    {
        this.Yantra_Description = Yantra_Description;
    }

    public String getSubsidy_ID ()
    {
        return Subsidy_ID;
    }

    public void setSubsidy_ID (String Subsidy_ID)
    {
        this.Subsidy_ID = Subsidy_ID;
    }

    public String getMax_TopUpAlloted ()
    {
        return Max_TopUpAlloted;
    }

    public void setMax_TopUpAlloted (String Max_TopUpAlloted)
    {
        this.Max_TopUpAlloted = Max_TopUpAlloted;
    }

    public String getTopupscheme ()
    {
        return topupscheme;
    }

    public void setTopupscheme (String topupscheme)
    {
        this.topupscheme = topupscheme;
    }

    public String getMax_SubsidyAlloted ()
    {
        return Max_SubsidyAlloted;
    }

    public void setMax_SubsidyAlloted (String Max_SubsidyAlloted)
    {
        this.Max_SubsidyAlloted = Max_SubsidyAlloted;
    }

    public String getSub_Category_Name_H ()
    {
        return Sub_Category_Name_H;
    }

    public void setSub_Category_Name_H (String Sub_Category_Name_H)
    {
        this.Sub_Category_Name_H = Sub_Category_Name_H;
    }

    public String getTopUp_percent ()
    {
        return TopUp_percent;
    }

    public void setTopUp_percent (String TopUp_percent)
    {
        this.TopUp_percent = TopUp_percent;
    }

    public String getSubsidyPercentage ()
    {
        return SubsidyPercentage;
    }

    public void setSubsidyPercentage (String SubsidyPercentage)
    {
        this.SubsidyPercentage = SubsidyPercentage;
    }

    public String getYantra_name ()
    {
        return Yantra_name;
    }

    public void setYantra_name (String Yantra_name)
    {
        this.Yantra_name = Yantra_name;
    }

    public String getSubsidyscheme ()
    {
        return Subsidyscheme;
    }

    public void setSubsidyscheme (String Subsidyscheme)
    {
        this.Subsidyscheme = Subsidyscheme;
    }

    public String getTopUp_ID ()
    {
        return TopUp_ID;
    }

    public void setTopUp_ID (String TopUp_ID)
    {
        this.TopUp_ID = TopUp_ID;
    }

    /**
     * String concatenation turns null fields into the text null, so this method does not throw on
     * unset values, unlike the name-only records that call replaceAll.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Yantra_Description = "+Yantra_Description+", Subsidy_ID = "+Subsidy_ID+", Max_TopUpAlloted = "+Max_TopUpAlloted+", topupscheme = "+topupscheme+", Max_SubsidyAlloted = "+Max_SubsidyAlloted+", Sub_Category_Name_H = "+Sub_Category_Name_H+", TopUp_percent = "+TopUp_percent+", SubsidyPercentage = "+SubsidyPercentage+", Yantra_name = "+Yantra_name+", Subsidyscheme = "+Subsidyscheme+", TopUp_ID = "+TopUp_ID+"]";
    }
}
