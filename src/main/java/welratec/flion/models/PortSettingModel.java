/*
 * Pairs a port name with a selection flag. The flag is a boxed Boolean, so getIsSelect returns
 * null when null was passed in.
 */
package welratec.flion.models;

public class PortSettingModel {

    private Boolean isSelect;
    private String portName;

    public PortSettingModel(Boolean isSelect, String portName) {
        this.isSelect = isSelect;
        this.portName = portName;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean select) {
        isSelect = select;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

}
