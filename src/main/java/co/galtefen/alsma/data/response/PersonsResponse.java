/*
 * Reply holding a list of users, which starts empty rather than null.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.User;

import java.util.ArrayList;
import java.util.List;

public class PersonsResponse extends BaseResponse {
    private List<User> persons = new ArrayList<>();

    public List<User> getUsers() {
        return persons;
    }
}
