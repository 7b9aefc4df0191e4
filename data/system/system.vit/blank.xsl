<?xml version="1.0" encoding="UTF-8"?>
<!-- Blank page (any other docType): takes any source XML and prints nothing; it gets no header or footer. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:param name="widthParam" select="'21.0'"/>
  <xsl:param name="heightParam" select="'29.7'"/>
  <xsl:param name="marginTopParam" select="'0.8'"/>
  <xsl:param name="marginBottomParam" select="'0.8'"/>
  <xsl:param name="marginLeftParam" select="'0.8'"/>
  <xsl:param name="marginRightParam" select="'0.8'"/>

  <xsl:template match="/">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body">
          <fo:block/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
