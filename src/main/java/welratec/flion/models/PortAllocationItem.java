/*
 * Holds one port-allocation row: a property's id, name and category, the spinner options to pick a
 * port from, a checked flag, the chosen port name and an id string. The short constructor fills
 * only the property fields and the option list. The full constructor also sets the flag, id string
 * and selected name. Every field can be changed afterwards through its setter.
 */
package welratec.flion.models;

import java.util.ArrayList;

public class PortAllocationItem {

    private String devicePortSpeciId;
    private int propertyId;
    private String propertyName;
    private String propertyCategory;
    /**
     * Stored by reference, so a caller that edits the list it passed in also changes this item's
     * options.
     */
    private ArrayList<AddDeviceSpinnerItem> alPortData;
    private boolean isChecked;
    private String selectedPortName;

    /**
     * devicePortSpeciId and selectedPortName stay null and isChecked stays false, by Java
     * defaults, until their setters run.
     */
    public PortAllocationItem(int propertyId, String propertyName, String propertyCategory, ArrayList<AddDeviceSpinnerItem> alPortData) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.propertyCategory = propertyCategory;
        this.alPortData = alPortData;
    }

    /**
     * Sets all seven fields. Here the checked state and selected port name come from the caller,
     * not the defaults.
     */
    public PortAllocationItem(boolean isChecked, String devicePortSpeciId, int propertyId, String propertyName, String propertyCategory, ArrayList<AddDeviceSpinnerItem> alPortData, String selectedPortName) {
        this.isChecked = isChecked;
        this.propertyId = propertyId;
        this.devicePortSpeciId = devicePortSpeciId;
        this.propertyName = propertyName;
        this.propertyCategory = propertyCategory;
        this.alPortData = alPortData;
        this.selectedPortName = selectedPortName;
    }

    public String getDevicePortSpeciId() {
        return devicePortSpeciId;
    }

    public void setDevicePortSpeciId(String devicePortSpeciId) {
        this.devicePortSpeciId = devicePortSpeciId;
    }

    public String getSelectedPortName() {
        return selectedPortName;
    }

    public void setSelectedPortName(String selectedPortName) {
        this.selectedPortName = selectedPortName;
    }

    /**
     * Returns the held list itself, not a copy, so edits made through it change this item.
     */
    public ArrayList<AddDeviceSpinnerItem> getAlPortData() {
        return alPortData;
    }

    public void setAlPortData(ArrayList<AddDeviceSpinnerItem> alPortData) {
        this.alPortData = alPortData;
    }

    public String getPropertyCategory() {
        return propertyCategory;
    }

    public void setPropertyCategory(String propertyCategory) {
        this.propertyCategory = propertyCategory;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

}
