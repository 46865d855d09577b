/*
 * Gson maps the command status held under the JSON keys immobilize and security. Each is a nested
 * Status carrying the current state, a message, the last action and a status string. Status
 * decides from those strings whether a switch can be toggled and which command to send next.
 */
package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

public class StatusCommandBean {

    @SerializedName("immobilize")
    private Status statusImmobilize;

    @SerializedName("security")
    private Status statusSecurity;

    public Status getStatusImmobilize() {
        return statusImmobilize;
    }

    public void setStatusImmobilize(Status statusImmobilize) {
        this.statusImmobilize = statusImmobilize;
    }

    public Status getStatusSecurity() {
        return statusSecurity;
    }

    public void setStatusSecurity(Status statusSecurity) {
        this.statusSecurity = statusSecurity;
    }

    public static class Status {

        @SerializedName("current_status")
        private String currentStatus;

        @SerializedName("message")
        private String message;

        @SerializedName("last_action")
        private String lastAction;

        @SerializedName("status")
        private String status;

        public String getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLastAction() {
            return lastAction;
        }

        public void setLastAction(String lastAction) {
            this.lastAction = lastAction;
        }

        /**
         * True when status is "--", "success", "fail" or "send", ignoring case; any other value
         * gives false. If status is null, for example when the JSON lacks it, the call throws
         * NullPointerException.
         */
        public boolean isSwitchEnable() {
            return status.equalsIgnoreCase("--") || status.equalsIgnoreCase("success")
                    || status.equalsIgnoreCase("fail") || status.equalsIgnoreCase("send");
        }

        /**
         * "on" in any case gives "Off", and "off" or any other value gives "On". A null
         * currentStatus throws NullPointerException.
         */
        public String sendNewCommandStatus() {
            if (currentStatus.equalsIgnoreCase("on")) {
                return "Off";
            } else if (currentStatus.equalsIgnoreCase("off")) {
                return "On";
            } else {
                return "On";
            }
        }
    }
}
