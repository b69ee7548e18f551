package co.galtefen.alsma.data.model

/**
 * SynergyDimension.getValue must handle every constant here, because its when has no else branch.
 */
enum class MeasuringUnit {
    PX,
    PERCENT,

    //Percent of screen width
    VW,
    //Point value
    PT,
    AUTO,
    //DP values
    DP,
    //Scaled DPI value
    SP,
    //Raw pixels value
    RAW,
    EM,
    //Percent of screen height
    VH,
    WH,
    //Percent of view height
    VPH,
    //Multiplier
    MULT
}
