package hk.dalmevo.fmk.common.security.user;

/**
 * Stand-in for the framework's user-group class, which no registry serves.
 */
public class JudiciaryGroup {

    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
