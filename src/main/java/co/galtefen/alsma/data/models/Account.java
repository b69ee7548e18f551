package co.galtefen.alsma.data.models;

public interface Account {
    String getAvaLine();
    long getUserId();

    long getIdLong();

    String getEmail();

    String getName();

    String optName();

    String getImgUrl(int width, int height);

    String getImgFileUrl();

    void setAvaLine(String avaLine);
    void setUserId(long userId);

    void setName(String name);

    void setEmail(String email);

    void setId(long id);

    void setImgFileUrl(String imgFileUrl);
}
